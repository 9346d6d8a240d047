/*
 * Creates dynamic proxies for annotated reporting interfaces, so that calling a proxy method
 * builds a StatisticsEntity from that method's annotations and arguments and reports it in the
 * background. FactoryBuilder gathers interceptors, and build freezes a copy of them into the
 * factory. Each proxy call hands its work to the service manager's thread pool. There ReportMethod
 * builds the entity, each interceptor in turn may replace it, and the statistics service receives
 * the result.
 */
package com.sankuai.titans.statistics.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.bean.report.StatisticsEntity;
import com.sankuai.titans.protocol.services.ServiceManager;
import com.sankuai.titans.protocol.utils.ServiceManagerUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportProxyFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Interceptors in the order they were added; the list is unmodifiable and is read from pool
     * threads.
     */
    public List<ReportInterceptor> interceptors;

    public ReportProxyFactory(FactoryBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, 13620654)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, 13620654);
            return;
        }
        // Because the builder's list is copied, interceptors added to the builder after build do
        // not reach this factory.
        this.interceptors = Collections.unmodifiableList(
                new ArrayList<>(FactoryBuilder.getInterceptors(builder))
        );
    }

    public static <T> void validateApi(Class<T> service) {
        if (PatchProxy.isSupport(new Object[]{service}, null, changeQuickRedirect, 2794629)) {
            PatchProxy.accessDispatch(new Object[]{service}, null, changeQuickRedirect, 2794629);
            return;
        }
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Only a flat interface is accepted, so apart from Object's own methods every method the
        // proxy sees is declared on the service itself.
        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
    }

    public <T> T create(final Class<T> service) {
        if (PatchProxy.isSupport(new Object[]{service}, this, changeQuickRedirect, 12723946)) {
            return (T) PatchProxy.accessDispatch(new Object[]{service}, this, changeQuickRedirect, 12723946);
        }
        validateApi(service);
        return (T) Proxy.newProxyInstance(
                service.getClassLoader(),
                new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
                        // equals, hashCode and toString run on the handler object itself instead
                        // of becoming reports.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        final ServiceManager service = ServiceManagerUtils.getServiceManager();
                        // With no service manager the call is dropped and nothing is reported.
                        if (service == null) {
                            return null;
                        }
                        // Build, intercept and report the entity off the calling thread
                        service.getThreadPoolService().execute("titans-statistics", new Runnable() {
                            @Override
                            public void run() {
                                StatisticsEntity entity = getReportMethod(method).buildReport(args);
                                if (interceptors.size() > 0) {
                                    for (ReportInterceptor interceptor : interceptors) {
                                        // Each interceptor receives the previous one's result;
                                        // with interceptors A then B, the reported entity is
                                        // B.intercept(A.intercept(e)).
                                        entity = interceptor.intercept(entity);
                                    }
                                }
                                service.getStatisticsService().report(entity);
                            }
                        });
                        // Null is returned for every reported call, which suits void methods;
                        // Proxy turns a null for a primitive return type into a
                        // NullPointerException.
                        return null;
                    }
                }
        );
    }

    public ReportMethod getReportMethod(Method method) {
        if (PatchProxy.isSupport(new Object[]{method}, this, changeQuickRedirect, 15218140)) {
            return (ReportMethod) PatchProxy.accessDispatch(new Object[]{method}, this, changeQuickRedirect, 15218140);
        }
        return ReportMethod.fromMethod(method);
    }

    public static final class FactoryBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<ReportInterceptor> interceptors;

        public FactoryBuilder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5892923)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5892923);
                return;
            }
            this.interceptors = new ArrayList<>();
        }

        public static List getInterceptors(FactoryBuilder builder) {
            return builder.interceptors;
        }

        public FactoryBuilder addInterceptor(ReportInterceptor interceptor) {
            if (PatchProxy.isSupport(new Object[]{interceptor}, this, changeQuickRedirect, 4421531)) {
                return (FactoryBuilder) PatchProxy.accessDispatch(new Object[]{interceptor}, this, changeQuickRedirect, 4421531);
            }
            // The order of additions fixes the order in which the interceptors run.
            this.interceptors.add(interceptor);
            return this;
        }

        public ReportProxyFactory build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2701029)) {
                return (ReportProxyFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2701029);
            }
            return new ReportProxyFactory(this);
        }
    }
}
