/*
 * Pairs each of seven topics with two Android string resource IDs, one for a title and one for a
 * content text, and hands them out as a list in declaration order. Callers read the IDs through
 * the getters and resolve them against the app's resources.
 */
package com.taltalin.support.constants.enmu;

import com.taltalin.trainee.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public enum KnowledgeMenuEnum implements Serializable {

    BMI(R.string.knowledge_title_bmi, R.string.knowledge_content_bmi ),
    BFR(R.string.knowledge_title_bfr, R.string.knowledge_content_bfr),
    WAIST_HIP(R.string.knowledge_title_waist_hip, R.string.knowledge_content_waist_hip),
    DIETARY(R.string.knowledge_title_dietary, R.string.knowledge_content_dietary),
    METABOLIC(R.string.knowledge_title_metabolic, R.string.knowledge_content_metabolic),
    HEALTHY_WEIGHT(R.string.knowledge_title_healthy_weight, R.string.knowledge_content_healthy_weight),
    AGE(R.string.knowledge_title_age, R.string.knowledge_content_age);

    private int title;   //标题

    private int content;     //内容

    /**
     * The second argument, named icon here, is stored as the content resource ID, so each
     * constant's second value is its content string.
     */
    KnowledgeMenuEnum(int title, int icon) {
        this.title = title;
        this.content = icon;
    }

    public int getTitle() {
        return title;
    }

    /**
     * Enum constants are single shared instances, so a setter call changes the value for every
     * caller that uses that constant until the process ends.
     */
    public void setTitle(int title) {
        this.title = title;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    /**
     * 获取知识枚举集合
     * @return
     */
    public static List<KnowledgeMenuEnum> getKnowledgeMenuEnumList(){
        // Builds a new mutable ArrayList on each call, filled from values() in declaration order:
        // seven entries, BMI first and AGE last.
        List<KnowledgeMenuEnum> selectList = new ArrayList<KnowledgeMenuEnum>();
        for (KnowledgeMenuEnum code : KnowledgeMenuEnum.values()) {
            selectList.add(code);
        }
        return selectList;
    }
}
