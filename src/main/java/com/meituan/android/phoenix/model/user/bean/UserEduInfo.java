/*
 * Groups a user's education data into four Serializable parts, plus two flags. The parts are a
 * list of degree options, each an int code with a label; a verification record; an education
 * record; and a university record. Every part is reached through plain getter and setter pairs
 * that store and return references directly, with no copying, validation or cross-checks between
 * parts. Serializing a UserEduInfo writes the whole object graph, which also needs any list passed
 * to setDegreeOptDataList to be serializable. @Keep asks the Android build's shrinker to keep
 * these classes and their members.
 */
package com.meituan.android.phoenix.model.user.bean;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class UserEduInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both booleans start false and stay false until their setters run or a deserializer writes
     * them.
     */
    private boolean completeVerified;
    /**
     * Null until set. setDegreeOptDataList stores the caller's list itself, so later changes to
     * that list show through getDegreeOptDataList.
     */
    private List<DegreeOptDataListBean> degreeOptDataList;
    private EduVerifyInfoBean eduVerifyInfo;
    private EducationBean education;
    private boolean hasMtStudentTag;
    private UniversityBean university;

    @Keep
    public static class DegreeOptDataListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int degree;
        private String label;

        public DegreeOptDataListBean() {
            // A patch installed in this class's own changeQuickRedirect replaces this empty body.
            // Each nested class has a separate static slot, so patching one constructor leaves the
            // others untouched.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e60b37f43f1b986db136181600303040", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e60b37f43f1b986db136181600303040", new Class[0], Void.TYPE);
            }
        }

        public int getDegree() {
            return this.degree;
        }

        public String getLabel() {
            return this.label;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    @Keep
    public static class EduVerifyInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String eduEmail;
        private int expireDate;
        /**
         * Separate from EducationBean.userId; nothing keeps the two ids equal.
         */
        private int userId;
        private int verifyDate;

        public EduVerifyInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b725a50d54afcfb9e91cc0953b62a05", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b725a50d54afcfb9e91cc0953b62a05", new Class[0], Void.TYPE);
            }
        }

        public String getEduEmail() {
            return this.eduEmail;
        }

        public int getExpireDate() {
            return this.expireDate;
        }

        public int getUserId() {
            return this.userId;
        }

        public int getVerifyDate() {
            return this.verifyDate;
        }

        public void setEduEmail(String eduEmail) {
            this.eduEmail = eduEmail;
        }

        public void setExpireDate(int expireDate) {
            this.expireDate = expireDate;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVerifyDate(int verifyDate) {
            this.verifyDate = verifyDate;
        }
    }

    @Keep
    public static class EducationBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int degree;
        private int startYear;
        private int universityId;
        private int userId;

        public EducationBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd2e23330442f841ad66071e6f8a0b02", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd2e23330442f841ad66071e6f8a0b02", new Class[0], Void.TYPE);
            }
        }

        public int getDegree() {
            return this.degree;
        }

        public int getStartYear() {
            return this.startYear;
        }

        public int getUniversityId() {
            return this.universityId;
        }

        public int getUserId() {
            return this.userId;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public void setStartYear(int startYear) {
            this.startYear = startYear;
        }

        public void setUniversityId(int universityId) {
            this.universityId = universityId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Describes one university by int id, name, namePinyin, province id and a string code. Its id
     * is set independently of EducationBean.universityId.
     */
    @Keep
    public static class UniversityBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int id;
        private String name;
        private String namePinyin;
        private int provinceId;
        private String universityCode;

        public UniversityBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cadb655e49d722132010e028d23b7958", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cadb655e49d722132010e028d23b7958", new Class[0], Void.TYPE);
            }
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getNamePinyin() {
            return this.namePinyin;
        }

        public int getProvinceId() {
            return this.provinceId;
        }

        public String getUniversityCode() {
            return this.universityCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNamePinyin(String namePinyin) {
            this.namePinyin = namePinyin;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public void setUniversityCode(String universityCode) {
            this.universityCode = universityCode;
        }
    }

    /**
     * Unless patched, the constructor leaves all four object fields null. Callers must null-check
     * getEducation, getUniversity, getEduVerifyInfo and getDegreeOptDataList before use.
     */
    public UserEduInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1018d427e6a1ca6ed36db3e8b0189a1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1018d427e6a1ca6ed36db3e8b0189a1d", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns the stored reference directly; null means the list was never set.
     */
    public List<DegreeOptDataListBean> getDegreeOptDataList() {
        return this.degreeOptDataList;
    }

    public EduVerifyInfoBean getEduVerifyInfo() {
        return this.eduVerifyInfo;
    }

    public EducationBean getEducation() {
        return this.education;
    }

    public UniversityBean getUniversity() {
        return this.university;
    }

    public boolean isCompleteVerified() {
        return this.completeVerified;
    }

    public boolean isHasMtStudentTag() {
        return this.hasMtStudentTag;
    }

    /**
     * Each setter in this class accepts any value, including null, and has no checks or side
     * effects.
     */
    public void setCompleteVerified(boolean completeVerified) {
        this.completeVerified = completeVerified;
    }

    public void setDegreeOptDataList(List<DegreeOptDataListBean> degreeOptDataList) {
        this.degreeOptDataList = degreeOptDataList;
    }

    public void setEduVerifyInfo(EduVerifyInfoBean eduVerifyInfo) {
        this.eduVerifyInfo = eduVerifyInfo;
    }

    public void setEducation(EducationBean education) {
        this.education = education;
    }

    public void setHasMtStudentTag(boolean hasMtStudentTag) {
        this.hasMtStudentTag = hasMtStudentTag;
    }

    public void setUniversity(UniversityBean university) {
        this.university = university;
    }
}
