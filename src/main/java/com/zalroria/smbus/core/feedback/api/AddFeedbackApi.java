/*
 * Checks feedback text before it is sent and points the call at the add endpoint of
 * ApiFeedbackService. isParamsCorrect sets errorMessage and returns false at the first check that
 * fails, and otherwise returns true; getMethod builds the request.
 */
package com.zalroria.smbus.core.feedback.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.utilsmodule.util.StringUtils;
import com.vdurmont.emoji.EmojiParser;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class AddFeedbackApi extends BusApi<Object> implements BusinessProperty {

    @Override
    protected boolean isParamsCorrect(Map<String, String> params) {

        String content = params.get("content");

        // The checks run in order, so empty text gets the empty-content message. Length counts
        // UTF-16 units, so 255 characters pass and 256 fail.
        if (StringUtils.isEmpty(content)) {
            errorMessage = "内容不能为空";
            return false;
        } else if (content.length() > 255) {
            errorMessage = "内容最多不能超过255字";
            return false;
        } else if (EmojiParser.extractEmojis(content).size() > 0) {
            errorMessage = "请不要输入表情";
            return false;
        }

        return true;
    }

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiFeedbackService.class).addFeedback(params);
    }

}
