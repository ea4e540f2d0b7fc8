/*
 * Points SetNickNameActivity's screen at the signature, both on the server field and in the
 * locally stored copy.
 */
package com.ck.car;

import com.ck.util.MyApplication;

/**
 * 修改个性签名：SetNickNameActivity's screen for the signature field.
 */
public class SetSignatureActivity extends SetNickNameActivity {
    /**
     * Runs after the parent's field initializers, so these assignments replace "昵称" and "nickName"
     * before onCreate reads them.
     */
    public SetSignatureActivity() {
        name = "个性签名";
        field = "signature";
    }

    @Override
    protected String currentValue() {
        return MyApplication.getInstance().getSignature();
    }

    @Override
    protected void store(String value) {
        MyApplication.getInstance().setSignature(value);
    }
}
