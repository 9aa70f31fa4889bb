// Stand-in for the ChinaUMS (UnionPay) unified pay SDK, which no registry serves: the result listener.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
