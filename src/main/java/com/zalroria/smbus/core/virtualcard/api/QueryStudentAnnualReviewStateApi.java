/*
 * Fetches the student annual review state through getStudentAnnualReviewState as a BusApi typed to
 * ReviewStateVo, mirroring that service method's payload.
 */
package com.zalroria.smbus.core.virtualcard.api;

import com.zalroria.smbus.base.api.BusApi;
import com.zalroria.smbus.core.virtualcard.entity.ReviewStateVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class QueryStudentAnnualReviewStateApi extends BusApi<ReviewStateVo> {

    @Override
    protected Observable<?> getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiVirtualCardService.class).getStudentAnnualReviewState(params);
    }
}
