/*
 * A data model with two strings and the inherited isPresent flag, readable from two wire formats.
 * decode reads the archive form, and CREATOR plus writeToParcel carry the Android Parcel form.
 * Both formats tag each field with the same integer keys: 2633 for isPresent, 31566 for hitExps
 * and 34120 for dot. A parcel stream ends at the tag -1, and an archive stream ends when
 * readMemberHash returns zero or less. Every method and constructor first offers the call to
 * PatchProxy and skips its own body if a patch takes it.
 */
package com.dianping.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.DecodingFactory;
import com.dianping.archive.Unarchiver;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 测试对象
 */
public class ClientAbTestInfo extends BasicModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chooses the starting object by protocol version. Only 43100 yields a present instance; any
     * other value, for example 1, yields one with isPresent false and both strings empty.
     */
    public static final DecodingFactory<ClientAbTestInfo> archiveCreator = new DecodingFactory<ClientAbTestInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ClientAbTestInfo[] createArray(int count) {
            return new ClientAbTestInfo[count];
        }

        @Override
        public ClientAbTestInfo createInstance(int protocolVer) {
            Object[] args = {new Integer(protocolVer)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "a1da42937684d33ab667b49ca1149360", 4611686018427387904L)) {
                return (ClientAbTestInfo) PatchProxy.accessDispatch(args, this, redirect, false, "a1da42937684d33ab667b49ca1149360");
            } else if (protocolVer == 43100) {
                return new ClientAbTestInfo();
            } else {
                return new ClientAbTestInfo(false);
            }
        }
    };

    public static final Parcelable.Creator<ClientAbTestInfo> CREATOR = new Parcelable.Creator<ClientAbTestInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ClientAbTestInfo[] newArray(int size) {
            return new ClientAbTestInfo[size];
        }

        @Override
        public ClientAbTestInfo createFromParcel(Parcel parcel) {
            Object[] args = {parcel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "3507265362ff2b7ff44ea102ac18e716", 4611686018427387904L)) {
                return (ClientAbTestInfo) PatchProxy.accessDispatch(args, this, redirect, false, "3507265362ff2b7ff44ea102ac18e716");
            }
            // Starts from the default constructor, so any field whose tag never appears keeps
            // isPresent true and an empty string.
            ClientAbTestInfo object = new ClientAbTestInfo();
            // Reads a tag, then the value that tag names, in any order, until -1 ends the stream.
            // For example, the ints and strings 2633, 1, 31566, "a", 34120, "b", -1 give isPresent
            // true, hitExps "a" and dot "b".
            while (true) {
                int readInt = parcel.readInt();
                switch (readInt) {
                    case 31566:
                        object.hitExps = parcel.readString();
                        break;
                    case 34120:
                        object.dot = parcel.readString();
                        break;
                    case 2633:
                        object.isPresent = parcel.readInt() == 1;
                        break;
                    case -1:
                        return object;
                    default:
                }

            }
        }
    };

    /**
     * Gson maps the JSON key "hitexps" onto this field.
     */
    @SerializedName("hitexps")
    public String hitExps;

    @SerializedName("dot")
    public String dot;


    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        Object[] args = {unarchiver};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9d7f5591fefbeab19c4c72bd67cdd236", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9d7f5591fefbeab19c4c72bd67cdd236");
            return;
        }
        while (true) {
            int memberHash = unarchiver.readMemberHash();
            // A hash of zero or less ends the member list; fields not seen keep the values the
            // factory's constructor gave them.
            if (memberHash <= 0) {
                return;
            }
            if (memberHash != 31566) {
                if (memberHash != 34120) {
                    if (memberHash != 2633) {
                        // skipAny consumes the value of a member this class does not know, so the
                        // next readMemberHash starts on a tag.
                        unarchiver.skipAny();
                    } else {
                        this.isPresent = unarchiver.readBoolean();
                    }
                } else {
                    this.dot = unarchiver.readString();
                }
            } else {
                this.hitExps = unarchiver.readString();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] args = {parcel, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "29dddc036cca2699f763f2997c9a8e09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "29dddc036cca2699f763f2997c9a8e09");
            return;
        }
        // Writes each tag before its value and ends with -1, which is the only case that lets
        // createFromParcel return. The flags argument i plays no part.
        parcel.writeInt(2633);
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(31566);
        parcel.writeString(this.hitExps);
        parcel.writeInt(34120);
        parcel.writeString(this.dot);
        parcel.writeInt(-1);
    }

    public ClientAbTestInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8fb3fd8c9a251e571d9c1fdbdb8b2593", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8fb3fd8c9a251e571d9c1fdbdb8b2593");
            return;
        }
        // Strings start empty rather than null.
        this.isPresent = true;
        this.hitExps = "";
        this.dot = "";
    }

    public ClientAbTestInfo(boolean isPresent) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the PatchProxy argument array.
        Object[] args = {new Byte(isPresent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "25a529ea01e420dd46277428f49edb4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "25a529ea01e420dd46277428f49edb4e");
            return;
        }
        this.isPresent = isPresent;
        this.hitExps = "";
        this.dot = "";
    }
}
