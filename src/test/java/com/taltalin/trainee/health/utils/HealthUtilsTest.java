/*
 * Unit tests of the HealthUtils formulas and of the totals that HealthHttpParams and
 * SportDataCancat build for diet records. Each test seeds the trainee with person(), which saves
 * new user, weight and waist rows; a later call within the same test replaces the earlier trainee.
 * Cases near each band edge are checked on both sides. Several tests set HealthFragment's static
 * fields, which stay shared across tests.
 */
package com.taltalin.trainee.health.utils;

import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.trainee.AppTestRunner;
import com.taltalin.trainee.deit.bean.PickFood;
import com.taltalin.trainee.deit.bean.PickSport;
import com.taltalin.trainee.health.params.HealthHttpParams;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.record.bean.TargetWeight;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

/**
 * The rules the health dashboard, the report and the diet records rest on, with the bands the code has.
 */
@RunWith(AppTestRunner.class)
public class HealthUtilsTest {

    /**
     * Sex codes as UserBean stores them; the formulas below treat 1 as a man.
     */
    private static final int MAN = 1, WOMAN = 0;

    /** The trainee as the last saved rows: sex, age in whole years, height (cm), weight (kg), waist (cm, 0 = none). */
    private static void person(int sex, int age, int height, float weight, float waist) {
        UserBean user = new UserBean();
        user.setSex(sex);
        // The birth date is exactly age years before today, so the computed age in whole years
        // equals age.
        user.setBirth(LocalDate.now().minusYears(age).toString());
        user.setHeight(height);
        user.save();
        WeightRecords w = new WeightRecords();
        w.setWeight(weight);
        w.save();
        WaistRecords r = new WaistRecords();
        r.setWaist(waist);
        r.save();
    }

    /** The waist giving a 100 kg person this body fat by the waist formula. */
    private static float waistFor(int sex, float fat) {
        // This inverts the waist formula at 100 kg, where the fat percentage becomes 0.74 × waist
        // − constant − 8.2. For example, a man at 14% needs (14 + 44.74 + 8.2) / 0.74 ≈ 90.46 cm.
        return (fat + (sex == MAN ? 44.74f : 34.89f) + 8.2f) / 0.74f;
    }

    @Test
    public void bmiIsWeightOverHeightSquaredWithFourBands() {
        person(MAN, 30, 175, 71.5f, 0);
        // 71.5 / 1.75² = 23.347.
        assertEquals(23.347f, HealthUtils.getCalcBmi(71.5f), 0.001f);
        assertEquals("23.3", HealthUtils.calcBMI(71.5f));
        person(MAN, 30, 0, 60, 0);
        // A height of 0 falls back to 165 cm: 60 / 1.65² = 22.039.
        assertEquals(22.039f, HealthUtils.getCalcBmi(60), 0.001f);

        // The bands are: below 18.5 is 1, 18.5 up to 25 is 2 (24.95 still counts), 25 up to 30 is
        // 3, and 30 or more is 4.
        float[] bmi = {18.49f, 18.5f, 24.9f, 24.95f, 25f, 29.95f, 30f, 45f};
        int[] level = {1, 2, 2, 2, 3, 3, 4, 4};
        for (int i = 0; i < bmi.length; i++)
            assertEquals("BMI " + bmi[i], level[i], HealthUtils.getBMI(bmi[i]));
    }

    @Test
    public void bodyFatComesFromTheWaistOrElseFromBmiAgeAndSex() {
        person(MAN, 30, 175, 71.5f, 84);
        assertEquals(16.163f, HealthUtils.getBodyFat(71.5f), 0.001f);
        assertEquals("16.2", HealthUtils.calcBodyFat(71.5f));
        person(WOMAN, 30, 160, 55, 70);
        // Woman: (70 × 0.74 − 34.89 − 0.082 × 55) / 55 = 12.4 / 55 = 22.545%.
        assertEquals(22.545f, HealthUtils.getBodyFat(55), 0.001f);
        person(MAN, 30, 175, 71.5f, 0);
        // With no waist, body fat is 1.2 × BMI + 0.23 × age − 10.8 for a man − 5.4. Here that is
        // 1.2 × 23.347 + 6.9 − 10.8 − 5.4 = 18.716.
        assertEquals(18.716f, HealthUtils.getBodyFat(71.5f), 0.001f);
        person(WOMAN, 30, 160, 55, 0);
        assertEquals(27.281f, HealthUtils.getBodyFat(55), 0.001f);
        person(MAN, 30, 175, 71.5f, 60);
        // A 60 cm waist makes the formula negative (44.4 − 44.74 − 5.86), which gives 0 and the
        // "--" text.
        assertEquals(0f, HealthUtils.getBodyFat(71.5f), 0);
        assertEquals("--", HealthUtils.calcBodyFat(71.5f));
    }

    @Test
    public void bodyFatLevelsBySexAndAgeBand() {
        // Each row gives the sex, an age on one side of 30, and the three fat edges between levels
        // 1 to 4, so ages 29 and 30 test the age split.
        Object[][] bands = {{MAN, 29, new float[]{14, 21, 25}}, {MAN, 30, new float[]{17, 24, 25}},
                {WOMAN, 29, new float[]{17, 25, 30}}, {WOMAN, 30, new float[]{20, 28, 30}}};
        for (Object[] band : bands) {
            int sex = (int) band[0], age = (int) band[1];
            float[] edges = (float[]) band[2];
            for (int i = 0; i < edges.length; i++) {
                // Just below edge i the level is i + 1, and just above it the level is i + 2.
                person(sex, age, 175, 100, waistFor(sex, edges[i] - 0.1f));
                assertEquals(sex + "/" + age + " below " + edges[i], i + 1, HealthUtils.getBodyFatLevel(100));
                person(sex, age, 175, 100, waistFor(sex, edges[i] + 0.1f));
                assertEquals(sex + "/" + age + " from " + edges[i], i + 2, HealthUtils.getBodyFatLevel(100));
            }
        }
    }

    @Test
    public void basalMetabolismBySexWithDefaultHeightNeverBelowZero() {
        person(MAN, 30, 175, 70, 0);
        // Man: 66 + 13.7 × 70 + 5 × 175 − 6.8 × 30 = 1696; woman: 655 + 9.6 × 55 + 1.8 × 160 − 4.7
        // × 30 = 1330.
        assertEquals("1696千卡", HealthUtils.calcBasalMetabolism(70));
        person(WOMAN, 30, 160, 55, 0);
        assertEquals("1330千卡", HealthUtils.calcBasalMetabolism(55));
        person(MAN, 30, 0, 70, 0);
        // The 165 cm fallback takes 5 × 10 = 50 off the 1696.
        assertEquals("1646千卡", HealthUtils.calcBasalMetabolism(70));
        person(MAN, 150, 175, 0, 0);
        // 66 + 875 − 6.8 × 150 = −79, which is held at 0.
        assertEquals("0千卡", HealthUtils.calcBasalMetabolism(0));
    }

    @Test
    public void healthScoreFromBmiAndFatAgainstTheSexsReferenceAndItsLevels() {
        person(MAN, 30, 175, 70, 0);
        // For a man, 21.25 and 16.5 score 100 and 45 and 40 score 0; 33.125 and 28.25 lie halfway
        // between, which gives 50.
        assertEquals(100, HealthUtils.calcHealthScore(21.25f, 16.5f));
        assertEquals(50, HealthUtils.calcHealthScore(33.125f, 28.25f));
        assertEquals(0, HealthUtils.calcHealthScore(45, 40));
        person(WOMAN, 30, 160, 55, 0);
        assertEquals(100, HealthUtils.calcHealthScore(20, 21.5f));
        assertEquals(65, HealthUtils.calcHealthScore(32.5f, 21.5f + 18.5f / 4));

        // Levels are 90–100 A, 75–89 B, 60–74 C and below 60 D; a score above 100 also falls to D.
        int[] score = {101, 100, 90, 89, 75, 74, 60, 59, -10};
        String[] level = {"D", "A", "A", "B", "B", "C", "C", "D", "D"};
        for (int i = 0; i < score.length; i++)
            assertEquals("score " + score[i], level[i], HealthUtils.calcHealthLevel(score[i]));
    }

    @Test
    public void bodyAgeMovesAYearPerFourPointsOfBmiAndFatAndStopsAtZero() {
        person(MAN, 30, 175, 70, 0);
        // 25.25 and 20.5 lie 4 above 21.25 and 16.5, adding a year each: 30 + 2 = 32.
        assertEquals(32f, HealthUtils.calcBodyAge(25.25f, 20.5f), 0.001f);
        assertEquals("你比实际年龄年轻哦~", HealthUtils.calcRangAge(29.9f));
        assertEquals("", HealthUtils.calcRangAge(30f));
        person(WOMAN, 30, 160, 55, 0);
        assertEquals(32f, HealthUtils.calcBodyAge(25.25f, 25.5f), 0.001f);
        person(MAN, 0, 175, 70, 0);
        // At age 0, below-reference values give (15 − 21.25) / 4 + (5 − 16.5) / 4 ≈ −4.4, which is
        // held at 0.
        assertEquals(0f, HealthUtils.calcBodyAge(15, 5), 0);
    }

    @Test
    public void caloriesStillAllowedComeFromMetabolismStepsAndTheWeeklyTarget() {
        // With no trainee saved yet, step calories are 0.
        assertEquals(0f, HealthUtils.calcSportFloat(5000), 0);
        person(MAN, 30, 175, 70, 0);
        // A trainee with no TargetWeight row gets no allowance.
        assertEquals(0f, HealthUtils.calcLoseWeight(5000), 0);

        TargetWeight target = new TargetWeight();
        target.setWeekWeight(0.5f);
        target.save();
        int[] steps = {0, 3000, 3001, 6000, 6001};
        // At 70 kg the per-step rates are 0.035 up to 3000 steps, 0.056 up to 6000 and 0.0672
        // beyond; this is 0.025, 0.040 and 0.048 times 70 / 50. For example, 3001 × 0.056 =
        // 168.056.
        float[] kcal = {0, 105, 168.056f, 336, 403.267f};
        for (int i = 0; i < steps.length; i++) {
            assertEquals("steps " + steps[i], kcal[i], HealthUtils.calcSportFloat(steps[i]), 0.001f);
            assertEquals("steps " + steps[i], 1696 + kcal[i] - 550, HealthUtils.calcLoseWeight(steps[i]), 0.01f);
        }
        target.setWeekWeight(2);
        target.save();
        // A 2 kg weekly plan's deficit outweighs even 20000 steps, so the allowance is held at 0.
        assertEquals(0f, HealthUtils.calcLoseWeight(20000), 0);

        // The meal shares of 2000 are 500 for breakfast, 800 for lunch and 700 for supper. A
        // meal's room is its share minus what was eaten, held at 0, and sport gets none.
        HealthFragment.myCaneat = 2000;
        assertEquals(400, HealthUtils.calcCanAddHeat("breakfast", 100));
        assertEquals(0, HealthUtils.calcCanAddHeat("lunch", 900));
        assertEquals(700, HealthUtils.calcCanAddHeat("supper", 0));
        assertEquals(0, HealthUtils.calcCanAddHeat("sport", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dietTotalsOfAMealAndOfASportCheckIn() {
        // myCaneat is static and shared across tests, so each test that depends on it sets it
        // again.
        HealthFragment.myCaneat = 2000;
        List<PickFood> foods = List.of(new PickFood("米饭", 125, 145.9f), new PickFood("苹果", 100, 53.5f));
        Map<String, Object> meal = (Map<String, Object>) HealthHttpParams.dietRecord(null, foods, "lunch", "", new ArrayList<>()).get("meal");
        assertEquals(800, meal.get("suggest_eat"));
        assertEquals(198, meal.get("eated"));
        String[] types = {"breakfast", "lunch", "supper"};
        int[] share = {500, 800, 700};
        for (int i = 0; i < types.length; i++) {
            // With no foods picked, eated equals the meal's whole share.
            meal = (Map<String, Object>) HealthHttpParams.dietRecord(null, new ArrayList<>(), types[i], "", new ArrayList<>()).get("meal");
            assertEquals(share[i], meal.get("eated"));
        }

        // The TreeMap orders the keys, so sport 2 (45 minutes, 487 kcal) comes before sport 7 (30
        // minutes, 330 kcal).
        Map<Integer, Integer> minutes = new TreeMap<>(Map.of(2, 45, 7, 30));
        List<PickSport> sports = SportDataCancat.cancatData(minutes);
        assertEquals("慢跑", sports.get(0).getType());
        assertEquals(487, sports.get(0).getBurn());
        assertEquals(330, sports.get(1).getBurn());
        HealthFragment.sporttime = 1700000000L;
        Map<String, Object> sport = HealthHttpParams.dietMotify(sports, null, "sport", "", new ArrayList<>());
        // toal_burn is the sum of both burns, 487 + 330 = 817, and meal_time comes from the static
        // sporttime.
        assertEquals(817, ((Map<String, Object>) sport.get("meal")).get("toal_burn"));
        assertEquals(1700000000L, sport.get("meal_time"));
    }
}
