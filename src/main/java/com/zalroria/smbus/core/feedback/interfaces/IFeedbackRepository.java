/*
 * Data source for the presenter: paged listing comes from the base repository, plus add and delete
 * calls that each return an Observable of an untyped result.
 */
package com.zalroria.smbus.core.feedback.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.feedback.entity.Feedback;

import io.reactivex.Observable;

public interface IFeedbackRepository extends IBasePageListRepository<Feedback> {

    /**
     * 添加反馈信息
     */
    Observable<Object> addUserFeedback(String content,String adCodeName,String addressDetail);

    /**
     * 删除反馈信息
     */
    Observable<Object> deleteFeedback(String id);

}
