/*
 * Reply whose body lists the available periods and uses as lists of Period and UseType beans, read
 * from periodList and comUseList. Head-based success and message come from the base class.
 */
package com.miravex.wallet.net.resp;

import com.miravex.wallet.bean.Period;
import com.miravex.wallet.bean.UseType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LoanConstantResponse extends BaseResponseHeadBody {

    @SerializedName("body")
    private LoanConstantBody body;

    public LoanConstantBody getBody() {
        return body;
    }

    public void setBody(LoanConstantBody body) {
        this.body = body;
    }

    /**
     * Either list is null when its key is missing from the body, so check it before iterating.
     */
    public class LoanConstantBody implements Serializable{
        @SerializedName("periodList")
        private ArrayList<Period> periodList;
        @SerializedName("comUseList")
        private ArrayList<UseType> comUseList;

        public ArrayList<UseType> getComUseList() {
            return comUseList;
        }

        public void setComUseList(ArrayList<UseType> comUseList) {
            this.comUseList = comUseList;
        }

        public ArrayList<Period> getPeriodList() {
            return periodList;
        }

        public void setPeriodList(ArrayList<Period> periodList) {
            this.periodList = periodList;
        }
    }
}
