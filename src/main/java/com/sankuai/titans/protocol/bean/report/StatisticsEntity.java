/*
 * Holds one statistics record: a required name plus an optional value map, time and detail, built
 * through the nested StatisticsEntityBuilder. The builder collects fields with chained setters,
 * and build checks the name before passing itself to the entity constructor, which copies each
 * field through static accessors. toBuilder runs the reverse copy, so an entity can be turned back
 * into a builder, edited and rebuilt. Each method with a PatchProxy check hands off to
 * accessDispatch when a redirect exists and skips its own body.
 */
package com.sankuai.titans.protocol.bean.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class StatisticsEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public Map<String, Object> valueMap;
    public Long time;
    public String detail;

    /**
     * build reaches this constructor only after its name check. A direct call skips that check, so
     * a null name can get through.
     */
    public StatisticsEntity(StatisticsEntityBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, (Object) this, StatisticsEntity.changeQuickRedirect, 15369417)) {
            PatchProxy.accessDispatch(new Object[]{builder}, (Object) this, StatisticsEntity.changeQuickRedirect, 15369417);
            return;
        }
        this.name = StatisticsEntityBuilder.getName(builder);
        // The map reference itself is copied, not its contents, so entity and builder share one
        // map and later edits to it show in both.
        this.valueMap = StatisticsEntityBuilder.getValueMap(builder);
        this.time = StatisticsEntityBuilder.getTime(builder);
        this.detail = StatisticsEntityBuilder.getDetail(builder);
    }

    /**
     * Starting from an entity with time 5, toBuilder().setDetail("d").build() gives a new entity
     * with the same name and map, time 5 and detail "d"; the original is left unchanged.
     */
    public StatisticsEntityBuilder toBuilder() {
        if (PatchProxy.isSupport(new Object[0], (Object) this, StatisticsEntity.changeQuickRedirect, 15820312)) {
            return (StatisticsEntityBuilder)PatchProxy.accessDispatch(new Object[0], (Object) this, StatisticsEntity.changeQuickRedirect, 15820312);
        }
        return new StatisticsEntityBuilder(this);
    }

    public Map<String, Object> getValueMap() {
        return this.valueMap;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], (Object) this, StatisticsEntity.changeQuickRedirect, 10737527)) {
            return (String)PatchProxy.accessDispatch(new Object[0], (Object) this, StatisticsEntity.changeQuickRedirect, 10737527);
        }
        // For name "load", time 1, and a null map and detail, this yields
        // StatisticsEntity{name='load', valueMap=null, time=1, detail='null'}.
        return "StatisticsEntity{name='" + this.name + '\'' + ", valueMap=" + this.valueMap + ", time=" + this.time + ", detail='" + this.detail + '\'' + '}';
    }

    public static String getName(final StatisticsEntity statisticsEntity) {
        return statisticsEntity.name;
    }

    public static Map getValueMap(final StatisticsEntity statisticsEntity) {
        return statisticsEntity.valueMap;
    }

    public static Long getTime(final StatisticsEntity statisticsEntity) {
        return statisticsEntity.time;
    }

    public static String getDetail(final StatisticsEntity statisticsEntity) {
        return statisticsEntity.detail;
    }

    public static final class StatisticsEntityBuilder {
        public String name;
        public Map<String, Object> valueMap;
        public Long time;
        public String detail;
        public static ChangeQuickRedirect changeQuickRedirect;

        public StatisticsEntityBuilder() {
            if (PatchProxy.isSupport(new Object[0], (Object) this, StatisticsEntityBuilder.changeQuickRedirect, 1655282)) {
                PatchProxy.accessDispatch(new Object[0], (Object) this, StatisticsEntityBuilder.changeQuickRedirect, 1655282);
                return;
            }
            // Defaults time to 1 when the caller never calls setTime; name, map and detail stay
            // null.
            this.time = 1L;
        }

        public StatisticsEntityBuilder(final StatisticsEntity statisticsEntity) {
            if (PatchProxy.isSupport(new Object[]{statisticsEntity}, (Object) this, StatisticsEntityBuilder.changeQuickRedirect, 12346367)) {
                PatchProxy.accessDispatch(new Object[]{statisticsEntity}, (Object) this, StatisticsEntityBuilder.changeQuickRedirect, 12346367);
                return;
            }
            // This is overwritten three lines below by the entity's time, so a null entity time
            // gives a null builder time rather than 1.
            this.time = 1L;
            this.name = StatisticsEntity.getName(statisticsEntity);
            this.valueMap = StatisticsEntity.getValueMap(statisticsEntity);
            this.time = StatisticsEntity.getTime(statisticsEntity);
            this.detail = StatisticsEntity.getDetail(statisticsEntity);
        }

        public StatisticsEntityBuilder setDetail(final String detail) {
            this.detail = detail;
            return this;
        }

        public StatisticsEntityBuilder setName(final String name) {
            this.name = name;
            return this;
        }

        /**
         * Accepts null, which replaces the default of 1 and reaches the entity as a null time.
         */
        public StatisticsEntityBuilder setTime(final Long time) {
            this.time = time;
            return this;
        }

        public StatisticsEntityBuilder setValueMap(final Map<String, Object> valueMap) {
            this.valueMap = valueMap;
            return this;
        }

        public StatisticsEntity build() {
            if (PatchProxy.isSupport(new Object[0], (Object) this, StatisticsEntityBuilder.changeQuickRedirect, 2828878)) {
                return (StatisticsEntity)PatchProxy.accessDispatch(new Object[0], (Object) this, StatisticsEntityBuilder.changeQuickRedirect, 2828878);
            }
            // Only null throws; an empty string name passes.
            if (this.name == null) {
                throw new IllegalStateException("name is empty");
            }
            return new StatisticsEntity(this);
        }

        public static String getName(final StatisticsEntityBuilder statisticsEntityBuilder) {
            return statisticsEntityBuilder.name;
        }

        public static Map getValueMap(final StatisticsEntityBuilder statisticsEntityBuilder) {
            return statisticsEntityBuilder.valueMap;
        }

        public static Long getTime(final StatisticsEntityBuilder statisticsEntityBuilder) {
            return statisticsEntityBuilder.time;
        }

        public static String getDetail(final StatisticsEntityBuilder statisticsEntityBuilder) {
            return statisticsEntityBuilder.detail;
        }
    }
}
