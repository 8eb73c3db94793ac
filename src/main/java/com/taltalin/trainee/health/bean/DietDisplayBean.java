/*
 * Holds one parsed diet-log record as plain fields, which fastjson fills through the setters by
 * matching each field to a JSON key of the same snake_case name. The outer bean carries the record
 * time and the favourite marker and nests a Meal. The Meal in turn holds lists of Food and Sport
 * entries. No field is checked or defaulted, and the class sets no rule on which of food or sport
 * is filled for a given type, so any list whose key is absent stays null.
 */
package com.taltalin.trainee.health.bean;

import java.util.List;

/**
 * One record of the diet log ("diet" of get_my_diet), parsed with fastjson: meal_time in epoch
 * seconds, checked (non-empty when the record is a favourite) and the meal or sport itself.
 */
public class DietDisplayBean {
    /**
     * A long because it holds epoch seconds; building a java.util.Date needs milliseconds, so
     * multiply by 1000 first.
     */
    private long meal_time;
    /**
     * Typed as a list of Object, so the elements are never parsed into any shape and only the
     * list's size matters. A missing key leaves it null, not empty, so a favourite test must check
     * for null before calling isEmpty.
     */
    private List<Object> checked;
    private Meal meal;

    public long getMeal_time() {
        return meal_time;
    }

    public void setMeal_time(long meal_time) {
        this.meal_time = meal_time;
    }

    public List<Object> getChecked() {
        return checked;
    }

    public void setChecked(List<Object> checked) {
        this.checked = checked;
    }

    public Meal getMeal() {
        return meal;
    }

    public void setMeal(Meal meal) {
        this.meal = meal;
    }

    /**
     * type is breakfast, lunch, supper or sport; eated, suggest_eat and toal_burn are kcal.
     */
    public static class Meal {
        private String type;
        private String remark;
        /**
         * Null when the record has no pictures key.
         */
        private List<String> pics;
        /**
         * Whole kcal values. A missing key leaves 0, which cannot be told apart from a real value
         * of zero.
         */
        private int eated;
        private int suggest_eat;
        private int toal_burn;
        /**
         * Either list may be null for a record that lacks that key, so check for null before
         * iterating.
         */
        private List<Food> food;
        private List<Sport> sport;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public int getEated() {
            return eated;
        }

        public void setEated(int eated) {
            this.eated = eated;
        }

        public int getSuggest_eat() {
            return suggest_eat;
        }

        public void setSuggest_eat(int suggest_eat) {
            this.suggest_eat = suggest_eat;
        }

        public int getToal_burn() {
            return toal_burn;
        }

        public void setToal_burn(int toal_burn) {
            this.toal_burn = toal_burn;
        }

        public List<Food> getFood() {
            return food;
        }

        public void setFood(List<Food> food) {
            this.food = food;
        }

        public List<Sport> getSport() {
            return sport;
        }

        public void setSport(List<Sport> sport) {
            this.sport = sport;
        }

        /** A food eaten: its name and weight in grams. */
        public static class Food {
            private String name;
            private float weight;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public float getWeight() {
                return weight;
            }

            public void setWeight(float weight) {
                this.weight = weight;
            }
        }

        /** A sport done: its name and time in minutes. */
        public static class Sport {
            /**
             * The sport's name; this nested type has no separate name field.
             */
            private String type;
            private int time;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }
        }
    }
}
