/*
 * Fetches one line's details by int id, returned directly rather than through an Observable.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;

public interface IOrderSuccessRepository {
    MbsLineInfo getLineInfoById(int lineId);
}
