// Stand-in for the ChinaUMS (UnionPay) unified pay SDK, which no registry serves: the pay request.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
