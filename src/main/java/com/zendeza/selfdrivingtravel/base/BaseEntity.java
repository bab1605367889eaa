package com.zendeza.selfdrivingtravel.base;

/**
 * The envelope of every backend answer: respCode 0 is success, respMsg says why not.
 */
public class BaseEntity {

    private int respCode;
    private String respMsg;

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    @Override
    public String toString() {
        return "respCode=" + respCode + ", respMsg=" + respMsg;
    }
}
