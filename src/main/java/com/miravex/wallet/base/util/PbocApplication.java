/*
 * Builds ISO 7816 command APDUs for a contactless payment card and reads BER-TLV data out of its
 * hex-string responses. A caller sends selectPPSE or selectAid first. It then passes the SELECT
 * response and a JSON map of tag to hex value into GPO, which builds the GET PROCESSING OPTIONS
 * command. The card's reply goes into getInfo, which copies chosen tags into a JSON object.
 * enumTag lists the tags of a tag-and-length list, and the private tagValue walks nested TLV data
 * to find one tag's value.
 */
package com.miravex.wallet.base.util;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PbocApplication {
 	
	// PPSE directory name "2PAY.SYS.DDF01"
	protected static final byte[] DFN_PPSE = {
		(byte)0x32, (byte)0x50, (byte)0x41, (byte)0x59, (byte)0x2E, (byte)0x53, (byte)0x59, (byte)0x53, (byte)0x2E, (byte)0x44, (byte)0x44, (byte)0x46, (byte)0x30, (byte)0x31
	};
    
    /**
     * Wraps the DFN_PPSE name in the same SELECT-by-name command that selectAid uses.
     */
    public byte[] selectPPSE()
    {
        return selectByNameCommand(DFN_PPSE);
    }
    
    public byte[] selectAid(String aid)
    {
        // The AID arrives as a hex string, which is converted to bytes and sent as the name of a
        // SELECT-by-name command.
        return selectByNameCommand(PBOCUtils.hexStringToBytes(aid));
    }

    /**
     * Tags named by the PDOL are taken in PDOL order, and each one present in tagInfo has its hex
     * value appended as is. Absent tags are skipped with no padding, so the data field can be
     * shorter than the lengths the PDOL asks for.
     */
    public byte[] GPO(String selectResp, String tagInfo)
    {
        // The tag list comes from the 9F38 value (the PDOL) in the SELECT response; a missing
        // 9F38 yields an empty list and so an empty GPO data field.
        String pdol = tagValue(selectResp, "9F38");
        StringBuffer GPOApdu = new StringBuffer();
        List<String> list = enumTag(pdol);
        // A JSONException is swallowed. If tagInfo is not valid JSON the data field stays empty,
        // and a failure part-way keeps only the values appended so far.
        try {
            JSONObject tagObj = new JSONObject(tagInfo);
            for (String tag : list) {
                if (tagObj.has(tag)) {
                    GPOApdu.append(tagObj.getString(tag));
                }
            }
        } catch (JSONException e) {
        }

        byte[] data = PBOCUtils.hexStringToBytes(GPOApdu.toString());
        // The layout is CLA 80, INS A8, P1 and P2 00, then Lc = data + 2, the template tag 83 and
        // its length, then the data: seven bytes of header. For 4 data bytes this gives an 11-byte
        // array with Lc 06 and 83 04. Lc is one byte, so the layout assumes data.length + 2 fits
        // in a byte.
        ByteBuffer buff = ByteBuffer.allocate(data.length + 7);
        buff.put((byte) 0x80)
            .put((byte) 0xA8)
            .put((byte) 0x00)
            .put((byte) 0x00)
            .put((byte) (data.length + 2))
            .put((byte) 0x83)
            .put((byte) data.length)
            .put(data);
        return buff.array();
    }

    /**
     * Each listed tag is looked up in the GPO response and stored in tagObj as hex under its own
     * name. Tags not found are skipped, and existing keys with the same name are overwritten.
     */
    public void getInfo(String GPOResp,JSONObject tagObj)
    {
        List<String> tagArray = new ArrayList<>();
        tagArray.add("82");   //application interchange profile (AIP)
        tagArray.add("9F36"); //application transaction counter (ATC)
        tagArray.add("9F10"); //issuer application data (IAD)
        tagArray.add("9F26"); //application cryptogram (AC)
        tagArray.add("5F34"); //application PAN sequence number
        tagArray.add("57");   //track 2 equivalent data
        tagArray.add("9F63"); //UnKnown Tag
        try {
            for (int i = 0; i < tagArray.size(); ++i) {
                String key = tagArray.get(i);
                String value = this.tagValue(GPOResp, key);
                if (value != null) {
                    tagObj.put(key, value);
                }
            }
            // 9F27 is set to the fixed value "80" rather than read from the response. It is
            // reached only when no earlier put has thrown.
            tagObj.put("9F27", "80");
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a tag-and-length list with no values, such as a PDOL, and returns the tag names in
     * order. For the bytes 9F 02 06 5F 2A 02 it yields 9F02 then 5F2A, because 9F and 5F both have
     * their low five bits set and so start two-byte tags. A null input gives an empty list.
     */
    public List<String> enumTag(String rsp)
    {
        List<String> listTag = new ArrayList<String>();

        if (null != rsp) {
            byte[] one = PBOCUtils.hexStringToBytes(rsp);
            int pos = 0;
            while (pos < one.length) {
                int tagSize = 1;
                if ((byte) (one[pos] & (byte) 0x1F) == (byte) 0x1F) {
                    tagSize = 2;
                }
                // A tag cut off at the end of the data ends the parse instead of reading past the
                // array.
                if (pos + tagSize > one.length) {
                    break;
                }
                byte[] tempTag = new byte[tagSize];
                System.arraycopy(one, pos, tempTag, 0, tagSize);

                String strTag = PBOCUtils.bytesToHexString(tempTag, tagSize);
                listTag.add(strTag);

                pos += tagSize;
                int lvSize = 1;
                // A length byte with its high bit set is long form: 81 means one more length byte,
                // giving lvSize 2. The pos check covers a final tag that has no length byte.
                if (pos < one.length && (byte) (one[pos] & (byte) 0x80) == (byte) 0x80) {
                    lvSize = (one[pos] & (byte) 0x7F) + 1;
                }
                pos += lvSize;
            }
        }
        return listTag;
    }

    /**
     * Scans the TLV data and returns the hex value of the first tag matching, ignoring case.
     * Constructed tags are entered rather than skipped, so nested tags are found. It returns null
     * for a null input, a missing tag, or a length or value that runs past the end.
     */
    private String tagValue(String rsp, String tag)
    {
        String strValue = null;

        if (null != rsp) {
            byte[] one = PBOCUtils.hexStringToBytes(rsp);
            int pos = 0;
            while (pos < one.length) {
                int tagSize = 1;
                if ((byte) (one[pos] & (byte) 0x1F) == (byte) 0x1F) {
                    tagSize = 2;
                }
                if (pos + tagSize > one.length) {
                    break;
                }
                byte[] tempTag = new byte[tagSize];
                System.arraycopy(one, pos, tempTag, 0, tagSize);

                String strTag = PBOCUtils.bytesToHexString(tempTag, tagSize);
                if (strTag.compareToIgnoreCase(tag) == 0) {
                    int lvSize = 1;
                    int valueSize = 0;

                    pos += tagSize;
                    if (pos >= one.length) {
                        break;
                    }
                    // Long-form lengths of one to three following bytes are read big-endian; for
                    // example 82 01 00 gives lvSize 3 and valueSize 256. Any other long-form size
                    // leaves valueSize 0.
                    if ((byte) (one[pos] & (byte) 0x80) == (byte) 0x80) {
                        lvSize = (one[pos] & (byte) 0x7F) + 1;
                        if (pos + lvSize > one.length) {
                            break;
                        }
                        if(lvSize==2){
                            valueSize = (one[pos + 1] & 0xFF);
                        }
                        else if(lvSize==3){
                            valueSize = (((one[pos + 1] & 0xFF)) << 8)|(one[pos + 2] & 0xFF);
                        }
                        else if(lvSize==4){
                            valueSize = (((one[pos + 1] & 0xFF)) << 16)|((one[pos + 2] & 0xFF) << 8)|(one[pos + 3] & 0xFF);
                        }
                    } else {
                        valueSize = one[pos] & 0xFF;
                    }
                    // A value that would run past the end of the data stops the search, and
                    // strValue stays null.
                    if (valueSize > one.length - pos - lvSize) {
                        break;
                    }
                    byte[] tempValue = new byte[valueSize];
                    System.arraycopy(one, pos + lvSize, tempValue, 0, valueSize);
                    strValue = PBOCUtils.bytesToHexString(tempValue, valueSize);
                    break;
                } else {
                    // constructed tag: step into its value
                    if((one[pos]&(byte)0x20)==(byte)0x20){
                        pos += tagSize;
                        int lvSize=1;
                        if (pos < one.length && (byte) (one[pos] & (byte) 0x80) == (byte) 0x80) {
                            lvSize = (one[pos] & (byte) 0x7F) + 1;
                        }
                        pos += lvSize;
                        continue;
                    }
                    // A primitive tag that doesn't match is skipped whole: tag, length field and
                    // value.
                    pos += tagSize;
                    int lvSize = 1;
                    int valueSize = 0;
                    if (pos < one.length && (byte) (one[pos] & (byte) 0x80) == (byte) 0x00) {
                        lvSize = 1;
                        valueSize = one[pos] & 0xFF;
                    } else {
                        // When the length byte is missing at the end, valueSize stays 0 and pos
                        // moves past the array, which ends the loop.
                        if(pos < one.length) {
                            lvSize = (one[pos] & (byte) 0x7F) + 1;
                        }
                        if(lvSize==2) {
                            if (pos + 1 < one.length) {
                                valueSize = (one[pos + 1] & 0xFF);
                            }
                        }
                        else if(lvSize==3){
                            if (pos + 2 < one.length){
                                valueSize = (( one[pos + 1] & 0xFF) << 8) | (one[pos + 2] & 0xFF);
                            }
                        }
                        else if(lvSize==4){
                            if (pos + 3 < one.length) {
                                valueSize = (((one[pos + 1] & 0xFF)) << 16) | ((one[pos + 2] & 0xFF) << 8) | (one[pos + 3] & 0xFF);
                            }
                        }
                    }
                    pos += (lvSize + valueSize);
                }
            }
        }
        return strValue;
    }

    /**
     * The layout is CLA 00, INS A4, P1 04 (select by name), P2 00, then Lc, the name, and Le 00.
     * That is six bytes beyond the name, so the 14-byte PPSE name gives a 20-byte command with Lc
     * 0E.
     */
    public byte[] selectByNameCommand(byte... name)
    {
        ByteBuffer buff = ByteBuffer.allocate(name.length + 6);
        buff.put((byte) 0x00)
                .put((byte) 0xA4)
                .put((byte) 0x04)
                .put((byte) 0x00)
                .put((byte) name.length)
                .put(name)
                .put((byte) 0x00);
        return buff.array();
    }
}
