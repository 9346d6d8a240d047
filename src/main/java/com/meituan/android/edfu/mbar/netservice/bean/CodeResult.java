/*
 * Holds a nested result in which a CodeResult wraps CodeReaderCards, which wraps a CardGroup
 * holding a list of name/value CardItems. Fields are public and read through getters, and only the
 * outer level has a setter. The nested classes are static, so they can be built without an outer
 * instance.
 */
package com.meituan.android.edfu.mbar.netservice.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class CodeResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CodeReaderCards codeReaderCards;

    public CodeReaderCards getCodeReaderCards() {
        return codeReaderCards;
    }

    public void setCodeReaderCards(CodeReaderCards codeReaderCards) {
        this.codeReaderCards = codeReaderCards;
    }

    public static class CodeReaderCards {
        public CardGroup cardGroup;

        public CardGroup getCardGroup() {
            return cardGroup;
        }
    }

    public static class CardGroup {
        /**
         * Nothing here sets this list, so it stays null until something assigns the field
         * directly; callers should check it before iterating.
         */
        public List<CardItem> cards;

        public List<CardItem> getCards() {
            return cards;
        }
    }

    public static class CardItem {
        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }


}
