/*
 * Holds one account's loan, credit-line, repayment, overdue and bank-card details as the server
 * returns them, every value as a String. No field carries @SerializedName, so when the class is
 * read with Gson each JSON key must match the field name exactly, and a key missing from the
 * response leaves its field null. The class only stores and returns values: no accessor converts,
 * validates or derives anything. Callers must parse amounts, counts and dates themselves and
 * handle null or non-numeric text.
 */
package com.miravex.wallet.net.resp;

/**
 * Each getter returns its field as parsed, and each setter overwrites only its own field. No pair
 * of fields is kept consistent with another.
 */
public class AcctInfoResponse extends BaseResponse {

    //贷款总金额
    private String totalLoanAmt;
    //临时冻结金额
    private String tempFrozenAmt;
    //支付冻结状态
    private String payFrozenStus;
    //贷款账号
    private String loanAcctNo;
    //授信到期日
    private String creLineExpDate;
    //银行卡开户行名称
    private String decardOpenBank;
    //银行卡发卡行名称
    private String decardCardIssuerName;
    //月还款本金金额
    private String mthCapPayAmt;
    //月利息金额
    private String mthIntAmt;
    //动用手续费
    private String txnFee;
    //关联银行卡号
    private String debitCardNo;
    //总金额
    private String totalAmt;
    //总费用
    private String expenseTot;
    //动用利息
    private String txnInt;
    //基础总授信额度
    private String baseTotCreLine;
    //总已用基础授信额度
    private String baseUsedCreLine;
    //基础剩余授信额度
    private String baseRestCreLine;
    //临时总授信额度
    private String tempTotCreLine;
    //总已用临时授信额度
    private String tempUsedCreLine;
    //临时剩余授信额度
    private String tempRestCreLine;
    //已用授信额度
    private String usedAmt;
    //总逾期费用
    private String ovdFeeTot;
    //逾期状态
    private String overdueStatus;
    //开户行编号
    private String openBankId;
    private String ovdFeeAbl;
    //余额
    private String acctBalance;
    //未还逾期费用总额
    private String unpayOvdFeeTot;
    //可用金额
    private String availAmt;
    //逾期天数
    private String ovdDayCnt;
    //逾期费用金额
    private String ovdFeeAmt;
    private String txnPrint;
    //账户状态
    private String acctStus;
    //授信状态
    private String creLineStus;
    //省
    private String prov;
    //动用罚息
    private String txnOvdFee;
    //每日支付总金额
    private String dayPayTotalAmt;
    //其他未还费用
    private String otherUnpayFeeTot;
    //未还利息总额
    private String unpayIntTot;
    //分期手审
    private String installExCheck;
    //分期融手审
    private String installExFlg;
    //本次账单需要实还
    private String realTotalAmount;
    //实还违约金
    private String realLiquidatedDamages;
    //下次还款日期
    private String nextPayDate;
    //最小还款金额
    private String minReturnAmount;
    //还款余额
    private String returnBalance;
    //已还款金额
    private String returnedAmt;
    //还款金额
    private String returnAmt;
    //每日还款总金额
    private String dayReturnTotalAmt;
    //发卡行
    private String decardCardIssuer;
    //手机号
    private String mobileNo;
    //city
    private String city;

    /**
     * The total loan amount arrives as text, e.g. "1500.00". new BigDecimal(getTotalLoanAmt())
     * keeps the cents exact, where parsing to double can round.
     */
    public String getTotalLoanAmt() {
        return totalLoanAmt;
    }

    public void setTotalLoanAmt(String totalLoanAmt) {
        this.totalLoanAmt = totalLoanAmt;
    }

    /**
     * txnOvdFee sits beside the other drawdown charges txnFee and txnInt. The three are separate
     * keys and are never summed here.
     */
    public String getTxnOvdFee() {
        return txnOvdFee;
    }

    public void setTxnOvdFee(String txnOvdFee) {
        this.txnOvdFee = txnOvdFee;
    }

    public String getTempFrozenAmt() {
        return tempFrozenAmt;
    }

    public void setTempFrozenAmt(String tempFrozenAmt) {
        this.tempFrozenAmt = tempFrozenAmt;
    }

    /**
     * payFrozenStus is a status code string. This class defines no set of allowed values, so
     * compare it against what the server actually sends.
     */
    public String getPayFrozenStus() {
        return payFrozenStus;
    }

    public void setPayFrozenStus(String payFrozenStus) {
        this.payFrozenStus = payFrozenStus;
    }

    /**
     * The credit line comes in two families, base and temp, each with total, used and remaining
     * values as six independent keys. A base total of "10000" and used of "2500" do not make this
     * class report "7500"; baseRestCreLine is returned exactly as sent.
     */
    public String getBaseUsedCreLine() {
        return baseUsedCreLine;
    }

    public void setBaseUsedCreLine(String baseUsedCreLine) {
        this.baseUsedCreLine = baseUsedCreLine;
    }

    public String getDecardCardIssuer() {
        return decardCardIssuer;
    }

    public void setDecardCardIssuer(String decardCardIssuer) {
        this.decardCardIssuer = decardCardIssuer;
    }

    /**
     * realTotalAmount and minReturnAmount (below) are independent strings. The class never
     * compares the minimum payment with the full bill amount.
     */
    public String getRealTotalAmount() {
        return realTotalAmount;
    }

    public void setRealTotalAmount(String realTotalAmount) {
        this.realTotalAmount = realTotalAmount;
    }

    public String getMinReturnAmount() {
        return minReturnAmount;
    }

    public void setMinReturnAmount(String minReturnAmount) {
        this.minReturnAmount = minReturnAmount;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * ovdFeeTot, unpayOvdFeeTot and ovdFeeAmt are three separate overdue-fee keys, and none is
     * computed from another.
     */
    public String getOvdFeeTot() {
        return ovdFeeTot;
    }

    public void setOvdFeeTot(String ovdFeeTot) {
        this.ovdFeeTot = ovdFeeTot;
    }

    /**
     * The overdue day count arrives as a String, so a value such as "3" must go through
     * Integer.parseInt, which throws on null or empty text.
     */
    public String getOvdDayCnt() {
        return ovdDayCnt;
    }

    public void setOvdDayCnt(String ovdDayCnt) {
        this.ovdDayCnt = ovdDayCnt;
    }

    public String getUnpayOvdFeeTot() {
        return unpayOvdFeeTot;
    }

    public void setUnpayOvdFeeTot(String unpayOvdFeeTot) {
        this.unpayOvdFeeTot = unpayOvdFeeTot;
    }

    public String getReturnBalance() {
        return returnBalance;
    }

    public void setReturnBalance(String returnBalance) {
        this.returnBalance = returnBalance;
    }

    public String getOvdFeeAmt() {
        return ovdFeeAmt;
    }

    public void setOvdFeeAmt(String ovdFeeAmt) {
        this.ovdFeeAmt = ovdFeeAmt;
    }

    public String getOverdueStatus() {
        return overdueStatus;
    }

    public void setOverdueStatus(String overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    public String getIntTot() {
        return intTot;
    }

    public void setIntTot(String intTot) {
        this.intTot = intTot;
    }

    /**
     * Java allows a field to be declared after its accessors. intTot still binds to the JSON key
     * of the same name.
     */
    private String intTot;

    public String getUsedAmt() {
        return usedAmt;
    }

    public void setUsedAmt(String usedAmt) {
        this.usedAmt = usedAmt;
    }

    public String getInstallExFlg() {
        return installExFlg;
    }

    public void setInstallExFlg(String installExFlg) {
        this.installExFlg = installExFlg;
    }

    /**
     * prov and city (further down) hold the province and the city as separate strings.
     */
    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getOtherUnpayFeeTot() {
        return otherUnpayFeeTot;
    }

    public void setOtherUnpayFeeTot(String otherUnpayFeeTot) {
        this.otherUnpayFeeTot = otherUnpayFeeTot;
    }

    public String getInstallExCheck() {
        return installExCheck;
    }

    public void setInstallExCheck(String installExCheck) {
        this.installExCheck = installExCheck;
    }

    public String getRealLiquidatedDamages() {
        return realLiquidatedDamages;
    }

    public void setRealLiquidatedDamages(String realLiquidatedDamages) {
        this.realLiquidatedDamages = realLiquidatedDamages;
    }

    public String getNextPayDate() {
        return nextPayDate;
    }

    public void setNextPayDate(String nextPayDate) {
        this.nextPayDate = nextPayDate;
    }

    public String getReturnedAmt() {
        return returnedAmt;
    }

    public void setReturnedAmt(String returnedAmt) {
        this.returnedAmt = returnedAmt;
    }

    public String getTempRestCreLine() {
        return tempRestCreLine;
    }

    public void setTempRestCreLine(String tempRestCreLine) {
        this.tempRestCreLine = tempRestCreLine;
    }

    public String getReturnAmt() {
        return returnAmt;
    }

    public void setReturnAmt(String returnAmt) {
        this.returnAmt = returnAmt;
    }

    public String getDayPayTotalAmt() {
        return dayPayTotalAmt;
    }

    public void setDayPayTotalAmt(String dayPayTotalAmt) {
        this.dayPayTotalAmt = dayPayTotalAmt;
    }

    public String getDayReturnTotalAmt() {
        return dayReturnTotalAmt;
    }

    public void setDayReturnTotalAmt(String dayReturnTotalAmt) {
        this.dayReturnTotalAmt = dayReturnTotalAmt;
    }

    /**
     * acctStus and creLineStus (below) are independent status strings for the account and for the
     * credit line. The value of one says nothing about the other here.
     */
    public String getAcctStus() {
        return acctStus;
    }

    public void setAcctStus(String acctStus) {
        this.acctStus = acctStus;
    }

    public String getTxnFee() {
        return txnFee;
    }

    public void setTxnFee(String txnFee) {
        this.txnFee = txnFee;
    }

    /**
     * availAmt is taken as sent and is not derived from acctBalance, usedAmt or the credit-line
     * fields.
     */
    public String getAvailAmt() {
        return availAmt;
    }

    public void setAvailAmt(String availAmt) {
        this.availAmt = availAmt;
    }

    public String getMthIntAmt() {
        return mthIntAmt;
    }

    public void setMthIntAmt(String mthIntAmt) {
        this.mthIntAmt = mthIntAmt;
    }

    public String getBaseRestCreLine() {
        return baseRestCreLine;
    }

    public void setBaseRestCreLine(String baseRestCreLine) {
        this.baseRestCreLine = baseRestCreLine;
    }

    public String getTempTotCreLine() {
        return tempTotCreLine;
    }

    public void setTempTotCreLine(String tempTotCreLine) {
        this.tempTotCreLine = tempTotCreLine;
    }

    public String getOvdFeeAbl() {
        return ovdFeeAbl;
    }

    public void setOvdFeeAbl(String ovdFeeAbl) {
        this.ovdFeeAbl = ovdFeeAbl;
    }

    public String getCreLineStus() {
        return creLineStus;
    }

    public void setCreLineStus(String creLineStus) {
        this.creLineStus = creLineStus;
    }

    /**
     * decardCardIssuerName, decardCardIssuer, decardOpenBank and openBankId describe the linked
     * card's banks as four independent strings.
     */
    public String getDecardCardIssuerName() {
        return decardCardIssuerName;
    }

    public void setDecardCardIssuerName(String decardCardIssuerName) {
        this.decardCardIssuerName = decardCardIssuerName;
    }

    public String getDecardOpenBank() {
        return decardOpenBank;
    }

    public void setDecardOpenBank(String decardOpenBank) {
        this.decardOpenBank = decardOpenBank;
    }

    /**
     * debitCardNo holds the linked card number exactly as the server sent it; this class applies
     * no masking.
     */
    public String getDebitCardNo() {
        return debitCardNo;
    }

    public void setDebitCardNo(String debitCardNo) {
        this.debitCardNo = debitCardNo;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getOpenBankId() {
        return openBankId;
    }

    public void setOpenBankId(String openBankId) {
        this.openBankId = openBankId;
    }

    public String getTxnPrint() {
        return txnPrint;
    }

    public void setTxnPrint(String txnPrint) {
        this.txnPrint = txnPrint;
    }

    public String getExpenseTot() {
        return expenseTot;
    }

    public void setExpenseTot(String expenseTot) {
        this.expenseTot = expenseTot;
    }

    public String getTxnInt() {
        return txnInt;
    }

    public void setTxnInt(String txnInt) {
        this.txnInt = txnInt;
    }

    public String getMthCapPayAmt() {
        return mthCapPayAmt;
    }

    public void setMthCapPayAmt(String mthCapPayAmt) {
        this.mthCapPayAmt = mthCapPayAmt;
    }

    /**
     * The expiry date and nextPayDate are unparsed strings whose format the server decides, so
     * parse them with a matching pattern.
     */
    public String getCreLineExpDate() {
        return creLineExpDate;
    }

    public void setCreLineExpDate(String creLineExpDate) {
        this.creLineExpDate = creLineExpDate;
    }

    public String getOtherFeeAmt() {
        return otherFeeAmt;
    }

    public void setOtherFeeAmt(String otherFeeAmt) {
        this.otherFeeAmt = otherFeeAmt;
    }

    /**
     * Like intTot, otherFeeAmt is declared after its accessors and binds to the key of the same
     * name.
     */
    private String otherFeeAmt;

    public String getLoanAcctNo() {
        return loanAcctNo;
    }

    public void setLoanAcctNo(String loanAcctNo) {
        this.loanAcctNo = loanAcctNo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUnpayIntTot() {
        return unpayIntTot;
    }

    public void setUnpayIntTot(String unpayIntTot) {
        this.unpayIntTot = unpayIntTot;
    }

    public String getBaseTotCreLine() {
        return baseTotCreLine;
    }

    public void setBaseTotCreLine(String baseTotCreLine) {
        this.baseTotCreLine = baseTotCreLine;
    }

    /**
     * A null balance means the key was absent from the response, not that the balance is zero.
     */
    public String getAcctBalance() {
        return acctBalance;
    }

    public void setAcctBalance(String acctBalance) {
        this.acctBalance = acctBalance;
    }

    /**
     * tempUsedCreLine completes the temp family with tempTotCreLine and tempRestCreLine. As with
     * the base family, the server supplies each value.
     */
    public String getTempUsedCreLine() {
        return tempUsedCreLine;
    }

    public void setTempUsedCreLine(String tempUsedCreLine) {
        this.tempUsedCreLine = tempUsedCreLine;
    }
}
