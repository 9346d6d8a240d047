/*
 * Turns a reflected interface method into a reusable recipe for building StatisticsEntity objects.
 * MethodBuilder reads the method's annotations once. The single @NAME annotation supplies the
 * report name, and each parameter's one annotation (@Body, @Time or @Detail) selects an ArgWriter,
 * stored at that parameter's index. ReportMethod keeps the name and the writer array, and
 * buildReport feeds call arguments through the writers, in order, into a fresh entity builder. An
 * annotation that breaks these rules fails with a RuntimeException while building.
 */
package com.sankuai.titans.statistics.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.bean.report.StatisticsEntity;
import com.sankuai.titans.statistics.annotation.Body;
import com.sankuai.titans.statistics.annotation.Detail;
import com.sankuai.titans.statistics.annotation.NAME;
import com.sankuai.titans.statistics.annotation.Time;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class ReportMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    /**
     * One writer per declared parameter, in declaration order, so index i handles argument i.
     */
    public ArgWriter<?>[] argWriters;

    public ReportMethod(MethodBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 15616180)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 15616180);
            return;
        }
        this.name = builder.name;
        this.argWriters = builder.argWriters;
    }

    public StatisticsEntity buildReport(Object... args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, 14905953)) {
            return (StatisticsEntity) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, 14905953);
        }
        StatisticsEntity.StatisticsEntityBuilder builder = new StatisticsEntity.StatisticsEntityBuilder().setName(this.name);
        ArgWriter<?>[] argWriters = this.argWriters;

        // A dynamic proxy passes null rather than an empty array for a parameterless method, so
        // null counts as zero arguments.
        int argumentCount = args != null ? args.length : 0;
        // Arguments must match the writers one to one; for a method with @Detail and @Time
        // parameters there are two writers, so buildReport("a") throws here.
        if (argumentCount != argWriters.length)
            throw new IllegalArgumentException(
                    "Argument count (" + argumentCount + ") " + "doesn't match expected count (" + argWriters.length + ")");
        for (int i = 0; i < argumentCount; i++) {
            // The unchecked cast lets any argument reach its writer, so a mismatched type, such as
            // a String given to LongArgWriter, fails only inside write with a ClassCastException.
            ArgWriter<Object> writer = (ArgWriter<Object>) argWriters[i];
            writer.write(builder, args[i]);
        }
        return builder.build();
    }

    public static ReportMethod fromMethod(Method method) {
        if (PatchProxy.isSupport(new Object[]{method}, null, changeQuickRedirect, 6542250))
            return (ReportMethod) PatchProxy.accessDispatch(new Object[]{method}, null, changeQuickRedirect, 6542250);
        return new MethodBuilder(method).build();
    }

    public static final class MethodBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Method method;
        public Annotation[] methodAnnotations;
        public Annotation[][] parameterAnnotations;
        public String name;
        public ArgWriter<?>[] argWriters;

        public MethodBuilder(Method method) {
            if (PatchProxy.isSupport(new Object[]{method}, this, changeQuickRedirect, 7478667)) {
                PatchProxy.accessDispatch(new Object[]{method}, this, changeQuickRedirect, 7478667);
                return;
            }
            this.method = method;
            // getAnnotations returns only annotations retained at runtime, so those are the only
            // ones parseNameAnnotation checks.
            this.methodAnnotations = method.getAnnotations();
            this.parameterAnnotations = method.getParameterAnnotations();
        }

        public ReportMethod build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14763432)) {
                return (ReportMethod) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14763432);
            }
            // Both parse steps must run before the constructor, which copies name and argWriters
            // from this builder; skipping them leaves argWriters null and buildReport would then
            // fail on its length check.
            parseNameAnnotation();
            parseParameterAnnotations();
            return new ReportMethod(this);
        }

        public final void parseNameAnnotation() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10330686)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10330686);
                return;
            }
            if (methodAnnotations == null || methodAnnotations.length == 0) {
                throw new RuntimeException("method annotation is empty");
            }
            // Exactly one method annotation is accepted, so @NAME placed next to any other runtime
            // annotation is still rejected.
            if (methodAnnotations.length > 1) {
                throw new RuntimeException("only one method annotation is allowed");
            }
            Annotation annotation = methodAnnotations[0];
            if (annotation instanceof NAME) {
                name = ((NAME) annotation).value();
                return;
            }
            throw new RuntimeException("only @NAME annotation is allowed");
        }

        public final ArgWriter<?> createArgWriter(Annotation annotation) {
            if (PatchProxy.isSupport(new Object[]{annotation}, this, changeQuickRedirect, 7872124)) {
                return (ArgWriter) PatchProxy.accessDispatch(new Object[]{annotation}, this, changeQuickRedirect, 7872124);
            }
            if (annotation instanceof Body) {
                return new ArgWriter.MapArgWriter();
            } else if (annotation instanceof Time) {
                return new ArgWriter.LongArgWriter();
            } else if (annotation instanceof Detail) {
                return new ArgWriter.StringArgWriter();
            }
            throw new RuntimeException("unknown annotation");
        }

        public final void parseParameterAnnotations() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2211220)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2211220);
                return;
            }
            if (parameterAnnotations == null || parameterAnnotations.length == 0) {
                // A method without parameters still needs an (empty) writer list
                argWriters = new ArgWriter<?>[0];
                return;
            }

            // getParameterAnnotations has one entry per declared parameter, so writer i lines up
            // with argument i at call time.
            int parameterCount = parameterAnnotations.length;
            argWriters = new ArgWriter<?>[parameterCount];
            for (int i = 0; i < parameterCount; i++) {
                Annotation[] annotations = parameterAnnotations[i];
                // A parameter may carry only one annotation, since that annotation decides the
                // single field the argument fills.
                if (annotations.length > 1) {
                    throw new RuntimeException("only one parameter annotation is allowed");
                }
                Annotation annotation = annotations[0];
                ArgWriter<?> argWriter = createArgWriter(annotation);
                argWriters[i] = argWriter;
            }
        }
    }
}
