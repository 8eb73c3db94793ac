/*
 * Food storage contract: bulk-load grouped foods, test whether loading happened, and look up
 * stored food rows by type, name substring, id or a picked id collection.
 */
package com.taltalin.sdk.db;

import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.sdk.bean.FoodsInfo;

import java.util.List;
import java.util.Set;

public interface IFoodsSQL {
    void saveAll(List<FoodsInfo> data);

    boolean isLoad();

    List<DeitFoodInfo> findByType(String type);

    List<DeitFoodInfo> findByName(String key);

    DeitFoodInfo findById(int id);

    List<DeitFoodInfo> findPicked(Set<Integer> pickedSet);

    List<DeitFoodInfo> findPicked(List<Integer> data);

}
