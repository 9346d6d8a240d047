/*
 * An A/B experiment model that holds four strings (expKey, strategy, strategyDot, strategyContent)
 * and the inherited isPresent flag. It can be rebuilt from an Unarchiver through decode and moved
 * across a Parcel through writeToParcel and CREATOR. Both paths key fields with shared integers:
 * 2633 isPresent, 45067 expKey, 51708 strategy, 59817 strategyDot and 61607 strategyContent. The
 * parcel writer ends with -1 so the reader's loop can stop; the archive reader stops on a member
 * hash of zero or less. Before its own body, each method checks PatchProxy for a patch and returns
 * through it if one applies.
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
 * 实验AB试验参数
 */
public class Experiment extends BasicModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createInstance returns a present Experiment only when protocolVer is 51622; for example,
     * 51621 gives isPresent false with all four strings empty.
     */
    public static final DecodingFactory<Experiment> archiveCreator = new DecodingFactory<Experiment>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Experiment[] createArray(int count) {
            return new Experiment[count];
        }

        @Override
        public Experiment createInstance(int protocolVer) {
            Object[] args = {new Integer(protocolVer)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "8ee7dbed98799e6da92d5b5a1a4d6e1b", 4611686018427387904L)) {
                return (Experiment) PatchProxy.accessDispatch(args, this, redirect, false, "8ee7dbed98799e6da92d5b5a1a4d6e1b");
            } else if (protocolVer == 51622) {
                return new Experiment();
            } else {
                return new Experiment(false);
            }
        }
    };

    public static final Parcelable.Creator<Experiment> CREATOR = new Parcelable.Creator<Experiment>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Experiment[] newArray(int size) {
            return new Experiment[size];
        }

        @Override
        public Experiment createFromParcel(Parcel parcel) {
            Object[] args = {parcel};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "968cfc1e7561bae0fe7a7282023391c8", 4611686018427387904L)) {
                return (Experiment) PatchProxy.accessDispatch(args, this, redirect, false, "968cfc1e7561bae0fe7a7282023391c8");
            }
            // Defaults from the no-argument constructor fill any field the parcel omits: isPresent
            // true and empty strings.
            Experiment object = new Experiment();
            // The order of tags does not matter here. The writer's order 2633, 61607, 51708,
            // 45067, 59817 is read back field by field, and the final -1 returns the object.
            while (true) {
                int readInt = parcel.readInt();
                switch (readInt) {
                    case 45067:
                        object.expKey = parcel.readString();
                        break;
                    case 51708:
                        object.strategy = parcel.readString();
                        break;
                    case 59817:
                        object.strategyDot = parcel.readString();
                        break;
                    case 61607:
                        object.strategyContent = parcel.readString();
                        break;
                    case 2633:
                        object.isPresent = parcel.readInt() == 1;
                        break;
                    case -1:
                        return object;
                    // A tag not listed reads no value, and the loop goes on to read the next int
                    // as a tag.
                    default:
                }

            }
        }
    };

    @SerializedName("strategycontent")
    public String strategyContent;

    @SerializedName("strategy")
    public String strategy;

    @SerializedName("expkey")
    public String expKey;

    @SerializedName("strategydot")
    public String strategyDot;


    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
        Object[] args = {unarchiver};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ec370377205e085eed288272d5f1fb58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ec370377205e085eed288272d5f1fb58");
            return;
        }
        while (true) {
            int memberHash = unarchiver.readMemberHash();
            // Zero or a negative hash marks the end of this object's members.
            if (memberHash <= 0) {
                return;
            }
            // The nested checks act as a switch on the hash. Each known hash reads one string,
            // 2633 reads a boolean, and anything else is skipped.
            if (memberHash != 45067) {
                if (memberHash != 51708) {
                    if (memberHash != 59817) {
                        if (memberHash != 61607) {
                            if (memberHash != 2633) {
                                // Skipping keeps the reader on a member boundary when the stream
                                // carries fields this class lacks.
                                unarchiver.skipAny();
                            } else {
                                this.isPresent = unarchiver.readBoolean();
                            }
                        } else {
                            this.strategyContent = unarchiver.readString();
                        }
                    } else {
                        this.strategyDot = unarchiver.readString();
                    }
                } else {
                    this.strategy = unarchiver.readString();
                }
            } else {
                this.expKey = unarchiver.readString();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] args = {parcel, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d3e85cac834b10377248b034a292ddea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d3e85cac834b10377248b034a292ddea");
            return;
        }
        // Tags and values alternate, each value written right after its tag, so createFromParcel
        // can match on the tag alone. The trailing -1 is required for that loop to return.
        parcel.writeInt(2633);
        parcel.writeInt(this.isPresent ? 1 : 0);
        parcel.writeInt(61607);
        parcel.writeString(this.strategyContent);
        parcel.writeInt(51708);
        parcel.writeString(this.strategy);
        parcel.writeInt(45067);
        parcel.writeString(this.expKey);
        parcel.writeInt(59817);
        parcel.writeString(this.strategyDot);
        parcel.writeInt(-1);
    }

    public Experiment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "649a96550a45c31d2664f938b2a8232b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "649a96550a45c31d2664f938b2a8232b");
            return;
        }
        // Every string defaults to empty rather than null, including when a patch does not run.
        this.isPresent = true;
        this.strategyContent = "";
        this.strategy = "";
        this.expKey = "";
        this.strategyDot = "";
    }

    public Experiment(boolean isPresent) {
        // The flag is boxed as a Byte of 1 or 0 for the PatchProxy argument array, as in the other
        // models.
        Object[] args = {new Byte(isPresent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b1c021ed68e8abd22f6f253de0051c5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b1c021ed68e8abd22f6f253de0051c5f");
            return;
        }
        // Only isPresent differs from the no-argument constructor; the archive factory uses this
        // to build an instance for protocol versions other than 51622.
        this.isPresent = isPresent;
        this.strategyContent = "";
        this.strategy = "";
        this.expKey = "";
        this.strategyDot = "";
    }
}
