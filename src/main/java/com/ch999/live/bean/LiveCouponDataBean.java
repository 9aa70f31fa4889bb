package com.ch999.live.bean;

import com.ch999.jiujibase.model.DialogBean;

import java.util.List;

/**
 * The coupons of a live session, and the dialog the server asks to show with them.
 */
public class LiveCouponDataBean {
    private List<LiveCouponBean> data;
    private DialogBean dialog;

    public List<LiveCouponBean> getData() {
        return data;
    }

    public void setData(List<LiveCouponBean> data) {
        this.data = data;
    }

    public DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(DialogBean dialog) {
        this.dialog = dialog;
    }
}
