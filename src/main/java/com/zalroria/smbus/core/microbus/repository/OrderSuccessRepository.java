/*
 * Looks up line info for the order success screen by delegating synchronously to the
 * MicroBusRepository singleton.
 */
package com.zalroria.smbus.core.microbus.repository;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.interfaces.IMicroBusRepository;
import com.zalroria.smbus.core.microbus.interfaces.IOrderSuccessRepository;

public class OrderSuccessRepository implements BusinessProperty,IOrderSuccessRepository{

    /**
     * Created eagerly when the class loads, and the private constructor fetches MicroBusRepository
     * at that moment.
     */
    private static OrderSuccessRepository INSTANCES = new OrderSuccessRepository();

    public static OrderSuccessRepository getInstance() {
        if (INSTANCES == null) {
            synchronized (OrderSuccessRepository.class) {
                if (INSTANCES == null) {
                    INSTANCES = new OrderSuccessRepository();
                }
            }
        }
        return INSTANCES;
    }

    private IMicroBusRepository microBusRepository;

    private OrderSuccessRepository() {
        this.microBusRepository = MicroBusRepository.getInstance();
    }

    @Override
    public MbsLineInfo getLineInfoById(int lineId) {
        // A direct synchronous lookup on the caller's thread, with no observable wrapping.
        return microBusRepository.getLineInfoById(lineId);
    }
}
