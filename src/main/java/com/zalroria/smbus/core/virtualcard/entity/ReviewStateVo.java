/*
 * Serializable annual review status: whether a review is needed, a description and a numeric
 * state.
 */
package com.zalroria.smbus.core.virtualcard.entity;

import java.io.Serializable;

public class ReviewStateVo implements Serializable {

    public boolean needAnnualReview;

    public String annualReviewDesc;

    public int reviewState;

}
