package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder. count is an int and reads 0 when never set, while integral and rule stay
 * null.
 */
public class MyBuDingEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private int count;
    private String integral;
    private List<Rule> rule;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public List<Rule> getRule() {
        return rule;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getRule.
     */
    public void setRule(List<Rule> rule) {
        this.rule = rule;
    }

    /**
     * Static, so a Rule can be built and serialized without any enclosing MyBuDingEntity.
     */
    public static class Rule implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
