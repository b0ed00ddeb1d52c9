/*
 * MVP contract for the feedback screen, built on the base paged-list contract. The presenter gains
 * posting feedback with district and address, and deleting by id; the view gains a callback for a
 * successful post.
 */
package com.zalroria.smbus.core.feedback.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.feedback.entity.Feedback;

public interface IFeedbackListContrast {

    interface Presenter extends IBasePageListContrast.Presenter {

        /**
         * add feedback with its district name and address detail
         **/
        void addUserFeedback(String content,String adCodeName,String addressDetail);

        /**
         * delete feedbackId
         **/
        void deleteFeedback(String feedbackId);

    }

    interface View extends IBasePageListContrast.View<Feedback> {

        /**
         * sendFeedbackSuccess
         */
        void sendFeedbackSuccess();

    }

}
