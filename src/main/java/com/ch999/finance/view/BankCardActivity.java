/*
 * Bank card screen on FinanceScreen: the presenter loads the user's card on open, and the two
 * buttons bind or update a card from the typed card number plus route extras. Every result or
 * error is written to the info line.
 */
package com.ch999.finance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.finance.api.BankCardContract;
import app.finance.http.BankCardApi;
import com.ch999.finance.data.UserBankData;
import com.ch999.finance.presenter.BankCardPresenter;

/**
 * 银行卡: shows the user's bank data, binds a card (card number and code typed in) and updates it.
 * The card id, holder's name and phone come with the route.
 */
public class BankCardActivity extends FinanceScreen implements BankCardContract.BankCardView {

    private BankCardContract.BankCardPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input1.setHint("卡号");
        input2.setHint("验证码");
        new BankCardPresenter(this, new BankCardApi());
        // Bind sends the typed code from input2; a missing cardId, realName or phone extra is sent
        // as an empty string, because extra maps null to "".
        action(0, "绑定", v -> presenter.addBankCard(this, extra("cardId"), text1(), extra("realName"), extra("phone"), text2()));
        // Update takes the same extras and card number but no code, so input2 matters only for
        // binding.
        action(1, "更新", v -> presenter.updateBankCard(this, extra("cardId"), text1(), extra("realName"), extra("phone")));
        presenter.loadBankCards(this);
    }

    @Override
    public void setPresenter(BankCardContract.BankCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUserBank(UserBankData bankData) {
        show("银行卡：" + value(bankData.bankName) + " " + value(bankData.cardNo) + " " + value(bankData.realName) + " " + value(bankData.phone));
    }

    @Override
    public void showBankError(String error) {
        show("失败：" + error);
    }

    @Override
    public void showFailure(String message) {
        show("失败：" + message);
    }
}
