/*
 * Keeps per-day records of how long demo devices were shown, plus one saved IMEI, in app
 * preferences. All records live in one preferences map keyed by date. Each value is a
 * ModelMachineRecordEntity, serialized with Gson, holding a list of RecordBean entries with shop
 * id, ppid and duration. Every save or removal reads the whole map, edits one date's entity and
 * writes the whole map back.
 */
package com.ch999.jiujibase.util;

import com.blankj.utilcode.util.GsonUtils;
import com.ch999.jiujibase.data.ModelMachineRecordEntity;
import com.ch999.jiujibase.data.ModelMachineRecordEntity.RecordBean;
import com.scorpio.mylib.Tools.DebugLog;
import com.scorpio.mylib.Tools.StringUtils;

import config.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc  : 演示机记录的存取
 *
 */
public class ShowPlayRecordManager {

    private static final ShowPlayRecordManager INSTANCE = new ShowPlayRecordManager();
    private ModelMachineRecordEntity currentRecord;
    private final String imeiKey;  //保存的imei的key

    private ShowPlayRecordManager() {
        this.imeiKey = "key_showplay_imei";
    }

    public static ShowPlayRecordManager getInstance(){
        return INSTANCE;
    }

    /**
     * 删除ppid相同的记录
     */
    public void removeRecord(String ppid,String id){
        // Any exception, for instance when id has no stored entity, is printed, and nothing is
        // written back.
        try {
            Map<String, String> d = AppPrefs.getMap("model_machine_record");
            if(d != null){
                ModelMachineRecordEntity  entity = GsonUtils.fromJson(d.get(id),ModelMachineRecordEntity.class);
                // Only the first record with a matching ppid is removed, whatever its shop.
                int index = -1;
                for(int i = 0;i < entity.getRecordBeans().size();i++){
                    if(ppid.equals(entity.getRecordBeans().get(i).getPpid())){
                        index = i;
                        break;
                    }
                }
                if(index != -1){
                    entity.getRecordBeans().remove(index);
                    // A date whose list becomes empty is dropped from the map rather than stored
                    // empty.
                    if(entity.getRecordBeans().size() > 0) {
                        d.put(id,GsonUtils.toJson(entity));
                    }else{
                        d.remove(id);
                    }
                    DebugLog.debug("演示机：移除后数据"+ d.toString());
                    AppPrefs.putMap("model_machine_record",d);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取全部记录
     */
    public List<ModelMachineRecordEntity> getAllRecords(){
        List<ModelMachineRecordEntity> list = new ArrayList<>();
        Map<String, String> d = AppPrefs.getMap("model_machine_record");
        if(null != d){
            for(String key : d.keySet()){
                // Each stored JSON value is parsed back into an entity; when nothing is stored,
                // the list is empty.
                list.add(GsonUtils.fromJson(d.get(key),ModelMachineRecordEntity.class));
            }
            return list;
        }
        return list;

    }

    public String getImei() {
        return AppPrefs.getString(imeiKey,"");
    }

    /**
     * 保存记录
     */
    public void saveRecord(String date,String ppid, String shopId, long showTime) {
        // Here date is the map key, and showTime is added to any existing duration for the same
        // ppid and shop on that date, so saving 30 and then 45 leaves 75.
        Map<String, String> d = AppPrefs.getMap("model_machine_record");
        if(null == d){
            d = new HashMap<>();
        }
        // A missing or empty entry for the date starts a new entity with a single record.
        if(StringUtils.isEmpty(d.get(date))){
            ModelMachineRecordEntity entity = new ModelMachineRecordEntity(date);
            List<RecordBean> list = new ArrayList<>();
            RecordBean bean = new RecordBean(shopId,ppid,showTime);
            list.add(bean);
            entity.setRecordBeans(list);
            d.put(date, GsonUtils.toJson(entity));
        }else{
            ModelMachineRecordEntity  entity = GsonUtils.fromJson(d.get(date),ModelMachineRecordEntity.class);
            int index = -1;
            for(int i = 0;i < entity.getRecordBeans().size() ;i++){
                RecordBean bean  = entity.getRecordBeans().get(i);
                // A match needs both ppid and shop id, so the same ppid at another shop gets its
                // own record.
                if(ppid.equals(bean.getPpid())&&shopId.equals(bean.getShopid())){
                    index = i;
                    break;
                }
            }
            if(index != -1){
               entity.getRecordBeans().get(index).setDuration(entity.getRecordBeans().get(index).getDuration()+showTime);
            }else{
                RecordBean bean = new RecordBean(shopId,ppid,showTime);
                entity.getRecordBeans().add(bean);
            }
            d.put( date, GsonUtils.toJson(entity));
        }
        DebugLog.debug("演示机：储存后记录"+ d.toString());
        // The whole map is written back, replacing the stored one.
        AppPrefs.putMap("model_machine_record",d);
    }


    public void saveImei(String imei){
        AppPrefs.putString(imeiKey,imei);
    }
}
