/*
 * Loads a catalogue of three foods in two types from JSON and checks the lookups in FoodsSQLImpl.
 * isLoad turns true after saveAll, findByType keeps the catalogue order, findByName matches part
 * of a name, and findById gives null for an unknown id.
 */
package com.taltalin.sdk.db;

import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.sdk.bean.FoodsInfo;
import com.taltalin.sdk.db.impl.FoodsSQLImpl;
import com.taltalin.support.utils.FastjsonUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FoodsSQLImplTest extends DbTestBase {
    private static final String FOODS = "[{\"type\":\"主食\",\"fruits\":["
            + "{\"id\":1,\"name\":\"米饭\",\"heat\":116,\"fat\":0.3,\"protein\":2.6,\"carbohydrate\":25.9,\"purine\":18},"
            + "{\"id\":2,\"name\":\"馒头\",\"heat\":223,\"fat\":1.1,\"protein\":7,\"carbohydrate\":47,\"purine\":12}]},"
            + "{\"type\":\"水果\",\"fruits\":[{\"id\":3,\"name\":\"苹果\",\"heat\":52,\"fat\":0.2,\"protein\":0.2,"
            + "\"carbohydrate\":13.5,\"purine\":1}]}]";

    @Test
    public void catalogueLoadsOnceAndIsFoundByTypeNameAndId() {
        FoodsSQLImpl foodsSQL = new FoodsSQLImpl();
        assertFalse(foodsSQL.isLoad());
        foodsSQL.saveAll(FastjsonUtils.parseToObjectList(FOODS, FoodsInfo.class));
        assertTrue(foodsSQL.isLoad());

        List<DeitFoodInfo> staple = foodsSQL.findByType("主食");
        assertEquals(2, staple.size());
        assertEquals("米饭", staple.get(0).getName());
        assertEquals("苹果", foodsSQL.findByName("苹").get(0).getName());
        assertEquals(52f, foodsSQL.findById(3).getHeat(), 0f);
        assertEquals("水果", foodsSQL.findById(3).getType());
        assertNull(foodsSQL.findById(99));
        // Ids 3, 1, 3 and 99 yield two foods: the duplicate 3 is counted once and the unknown 99
        // adds nothing.
        assertEquals(2, foodsSQL.findPicked(Arrays.asList(3, 1, 3, 99)).size());
    }
}
