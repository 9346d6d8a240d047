package com.meituan.android.common.holmes.bean;

import java.util.List;

/**
 * An object of a report turned into values and fields (HolmesObjectConverter): its type, a value
 * for plain values, maps and collections, the fields of other objects, and what failed.
 */
public class HolmesObject {
    private String type;
    private Object value;
    private List<HolmesField> content;
    private List<String> errors;
    private Integer originHashCode;
    private Integer referenceHashCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public List<HolmesField> getContent() {
        return content;
    }

    public void setContent(List<HolmesField> content) {
        this.content = content;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }

    public void setOriginHashCode(Integer originHashCode) {
        this.originHashCode = originHashCode;
    }

    /** Set on a node that stands for one converted earlier in the same call; null otherwise. */
    public Integer getReferenceHashCode() {
        return referenceHashCode;
    }

    public void setReferenceHashCode(Integer referenceHashCode) {
        this.referenceHashCode = referenceHashCode;
    }

    /** One field: its name, declared and declaring types, and its value or converted content. */
    public static class HolmesField {
        private String name;
        private String type;
        private String declaringClass;
        private Object value;
        private List<HolmesField> content;
        private Integer referenceHashCode;

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDeclaringClass(String declaringClass) {
            this.declaringClass = declaringClass;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public void setContent(List<HolmesField> content) {
            this.content = content;
        }

        public void setReferenceHashCode(Integer referenceHashCode) {
            this.referenceHashCode = referenceHashCode;
        }
    }
}
