/*
 * Posts profile changes to the customer-update endpoint after rejecting a realName that contains
 * any emoji, and reports the rejection through errorMessage.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.vdurmont.emoji.Emoji;
import com.vdurmont.emoji.EmojiParser;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 修改个人信息
 * <p>
 * request :  realName
 */
public class UpdateCustomerApi extends BusApi<CustomerVo> implements BusinessProperty {

    @Override
    protected boolean isParamsCorrect(Map<String, String> paramsMap) {
        String realName = paramsMap.get("realName");
        // extractEmojis lists every emoji found in the name, so one emoji in an otherwise plain
        // name is enough to fail; no other key is checked.
        List<String> result = EmojiParser.extractEmojis(realName);
        if(result.size() > 0) {

            errorMessage = "请不要输入表情";
            return  false;

        }

        return true;
    }

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> paramsMap) {
        return retrofit.create(ApiUserCenterService.class).updateCustomer(paramsMap);
    }
}
