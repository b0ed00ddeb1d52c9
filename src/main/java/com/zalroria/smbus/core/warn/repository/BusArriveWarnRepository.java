package com.zalroria.smbus.core.warn.repository;

import com.zalroria.smbus.core.warn.entity.BusArriveWarnVo;
import com.zalroria.smbus.utils.SigningUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.litepal.crud.DataSupport;

public class BusArriveWarnRepository implements IBusArriveRepository {


    private static BusArriveWarnRepository INSTANCE = null;

    private BusArriveWarnRepository(){

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static BusArriveWarnRepository getInstance(){
        if(INSTANCE==null){
            synchronized (BusArriveWarnRepository.class){
                if(INSTANCE==null)
                INSTANCE = new BusArriveWarnRepository();

            }
        }

        return INSTANCE;
    }



    @Override
    public Observable<BusArriveWarnVo> addWarn(BusArriveWarnVo warnVo) {

        // Every stored reminder is read only so the list size can be checked against the limit
        // below.
        List<BusArriveWarnVo> warns = DataSupport.order("timeStamp desc").find(BusArriveWarnVo.class);

        // With ten or more rows and a key that is not stored yet, nothing is saved and a blank
        // BusArriveWarnVo is emitted instead of warnVo. At the limit an existing key still gets
        // updated, e.g. 10 rows plus a repeat of one of them gives 10 rows.
        if(warns!=null&&warns.size()>=10&&DataSupport.where("lineName=? and lineId=? and direction=? and upOrDownStation=?",warnVo.lineName,warnVo.lineId,warnVo.direction,String.valueOf(warnVo.upOrDownStation)).count(BusArriveWarnVo.class)==0){

            // 最多保存10个站点
            return Observable.just(new BusArriveWarnVo());
        }


        // A fresh timeStamp makes this reminder sort first in the descending queries.
        warnVo.timeStamp = SigningUtils.getRealServiceTs();

        warnVo.saveOrUpdate("lineName=? and lineId=? and direction=? and upOrDownStation=?",warnVo.lineName,warnVo.lineId,warnVo.direction,String.valueOf(warnVo.upOrDownStation));

        return Observable.just(warnVo);
    }

    @Override
    public Observable<BusArriveWarnVo> updateWarn(BusArriveWarnVo warnVo) {
        return null;
    }

    @Override
    public Observable<BusArriveWarnVo> deleteWarn(BusArriveWarnVo warnVo) {

        return Observable.<BusArriveWarnVo>create(emitter -> {


            // Deletes by the same four-field key that addWarn saves under, then emits the reminder
            // that was passed in.
            DataSupport.deleteAll(BusArriveWarnVo.class,"lineName=? and lineId=? and direction=? and upOrDownStation=?",warnVo.lineName,warnVo.lineId,warnVo.direction,String.valueOf(warnVo.upOrDownStation));

            emitter.onNext(warnVo);

            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BusArriveWarnVo> deleteAll() {

        return Observable.<BusArriveWarnVo>create(emitter ->{

            DataSupport.deleteAll(BusArriveWarnVo.class);
            // Emits a blank reminder as the completion signal, because RxJava 2 does not allow
            // null items.
            emitter.onNext(new BusArriveWarnVo());
            emitter.onComplete();

        }).subscribeOn(Schedulers.io());

    }

    @Override
    public Observable<List<BusArriveWarnVo>> queryWarn(String lineName, String lineId, String direction) {

        return Observable.<List<BusArriveWarnVo>>create(emitter ->{

            emitter.onNext(DataSupport.where("lineName=? and lineId=? and direction=?",lineName,lineId,direction).order("timeStamp desc").find(BusArriveWarnVo.class));

            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<List<BusArriveWarnVo>> queryAllWarn() {

        return Observable.<List<BusArriveWarnVo>>create(emitter ->{

            // Returns the ten newest rows, which matches addWarn's limit of ten.
            emitter.onNext(DataSupport.order("timeStamp desc").limit(10).find(BusArriveWarnVo.class));

            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
