package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class MyBuDingEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private Q__MyBuDingEntity__count count;
    private Q__MyBuDingEntity__integral integral;
    private List<Rule> rule;

    public Q__MyBuDingEntity__count getCount() {
        return count;
    }

    public void setCount(Q__MyBuDingEntity__count count) {
        this.count = count;
    }

    public Q__MyBuDingEntity__integral getIntegral() {
        return integral;
    }

    public void setIntegral(Q__MyBuDingEntity__integral integral) {
        this.integral = integral;
    }

    public List<Rule> getRule() {
        return rule;
    }

    public void setRule(List<Rule> rule) {
        this.rule = rule;
    }

    public static class Rule implements Serializable {
        private static final long serialVersionUID = 1L;
        private Q__MyBuDingEntity_Rule__name name;
        private Q__MyBuDingEntity_Rule__num num;

        public Q__MyBuDingEntity_Rule__name getName() {
            return name;
        }

        public void setName(Q__MyBuDingEntity_Rule__name name) {
            this.name = name;
        }

        public Q__MyBuDingEntity_Rule__num getNum() {
            return num;
        }

        public void setNum(Q__MyBuDingEntity_Rule__num num) {
            this.num = num;
        }
    }

    /** type not yet known */
    public static class Q__MyBuDingEntity_Rule__name {
    }

    /** type not yet known */
    public static class Q__MyBuDingEntity_Rule__num {
    }

    /** type not yet known */
    public static class Q__MyBuDingEntity__count {
    }

    /** type not yet known */
    public static class Q__MyBuDingEntity__integral {
    }
}
