/*
 * A survey response held in public fields: a status code and message, plus a Data tree with the
 * survey's identity, one entrance question, pages of questions and closing text lines. Each method
 * first asks PatchProxy whether the static changeQuickRedirect of its class handles the call. If
 * it does, the method returns the dispatched result instead of running its own body. The @Keep
 * annotations tell the shrinker to keep these classes and their members as declared.
 */
package com.meituan.android.ptexperience.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class Survey {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One key-value parameter entry with a name, type, value and description, all kept as strings.
     */
    @Keep
    public static class BizParamList {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String name;
        public String type;
        public String value;
    }

    @Keep
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        //kv参数列表
        public List<BizParamList> bizParamList;

        /**
         * Identifies the survey by id and title and records which entrance source it was opened
         * from.
         */
        @Keep
        public static class SurveyInfo {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String entranceSource;
            public String surveyId;
            public String surveyTitle;
        }

        /**
         * Pairs the single question shown at the entrance with a type string.
         */
        @Keep
        public static class Entrance {
            public static ChangeQuickRedirect changeQuickRedirect;
            public EntranceData entranceData;
            public String entranceType;
        }

        /**
         * One question, used both for the entrance question and for each element of a page's
         * questionList, so both share this shape.
         */
        @Keep
        public static class EntranceData {
            public static ChangeQuickRedirect changeQuickRedirect;
            public boolean questionDisplayRequired;
            public boolean answerRequired;
            public String questionId;
            public String title;
            public String questionType;

            @Keep
            public static class Content {
                public static ChangeQuickRedirect changeQuickRedirect;
                /**
                 * One selectable option of a question, with its title, integer score and the ids
                 * held in nextQuestionIds.
                 */
                @Keep
                public static class ChoiceList {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    /**
                     * Converts the int score to decimal text, so score 5 gives "5" and an unset
                     * score gives "0".
                     */
                    public String getScore() {
                        if(ChoiceList.changeQuickRedirect!= null
                                && PatchProxy.isSupport(new Object[0], this, ChoiceList.changeQuickRedirect, 4967752)){
                            return (String) PatchProxy.accessDispatch(new Object[0], this, ChoiceList.changeQuickRedirect, 4967752);
                        }
                        return String.valueOf(score);
                    }

                    public String title;
                    public int score;
                    public List<String> nextQuestionIds;
                }
                public List<ChoiceList> choiceList;
                public int textCountLimit;
                public String tips;

                public String textBoxType;
                public String userInfoType;

                public String type;
            }
            public Content content;

            public String virtualAnswer;

            /**
             * On the unpatched path virtualAnswer starts as an empty string rather than null.
             */
            public EntranceData() {
                if(EntranceData.changeQuickRedirect!= null
                        && PatchProxy.isSupport(new Object[0], this, EntranceData.changeQuickRedirect, 3519101)) {
                    PatchProxy.accessDispatch(new Object[0], this, EntranceData.changeQuickRedirect, 3519101);
                    return;
                }
                virtualAnswer = "";
            }
            /**
             * True when title is null or empty, or when content is null. For example, title "" is
             * invalid whatever content holds. A non-null content still counts as valid even if its
             * choiceList is null or empty.
             */
            public boolean inValid(){
                if(EntranceData.changeQuickRedirect!= null
                        && PatchProxy.isSupport(new Object[0], this, EntranceData.changeQuickRedirect, 1290687)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[0], this, EntranceData.changeQuickRedirect, 1290687);
                }
                return TextUtils.isEmpty(title) || content == null;
            }
        }

        /**
         * A numbered page holding the questions shown on it.
         */
        @Keep
        public static class PageList {
            public static ChangeQuickRedirect changeQuickRedirect;
            public int pageNum;

            public List<EntranceData> questionList;
        }

        public SurveyInfo surveyInfo;
        public Entrance entrance;

        public List<PageList> pageList;
        //选择结束部分最后一段文案
        public List<String> endTextList;


    }

    public int code;
    public String msg;
    public Data data;


}
