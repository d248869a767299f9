/*
 * Keeps a process-wide registry of ConfigurableRunnableService instances keyed by a string name
 * and passes status, stop and thread-count requests on to them. Callers reach the single instance
 * through getInstance. removeService drops a service only after it reports that it has stopped,
 * and also unregisters its JMX bean. No method here locks the registry map.
 */
package com.vmware.vchs.hybridity.container;

import com.vmware.vchs.hybridity.container.service.ConfigurableRunnableService;
import com.vmware.vchs.hybridity.exception.ServiceNotFoundException;
import com.vmware.vchs.hybridity.exception.ThreadPoolShutdownException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceManager {
    private static Logger logger = LoggerFactory.getLogger(ServiceManager.class);
    private static final ServiceManager serviceManager = new ServiceManager();
    /**
     * A plain HashMap; no method here synchronizes access to it.
     */
    private final Map<String, ConfigurableRunnableService> existingServices = new HashMap<String, ConfigurableRunnableService>();

    public final static String pathToServices = "Services";

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return serviceManager;
    }

    /**
     * Any exception from a service getter or from building the JSON is wrapped in a
     * RuntimeException and the partly built array is discarded.
     */
    public JSONArray getAllServiceSpec() {
        JSONArray services = new JSONArray();
        try {
            for (Map.Entry<String, ConfigurableRunnableService> entry : existingServices.entrySet()) {
                JSONObject s = new JSONObject();
                String name = entry.getKey();
                ConfigurableRunnableService crs = entry.getValue();
                s.put("name", name);
                s.put("version", crs.getVersion());
                s.put("isRunning", crs.isRunning());
                services.put(s);
            }
            return services;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Set<String> getAllServiceName() {
        // A read-only view, not a copy, so later adds and removes show through it.
        return Collections.unmodifiableSet(existingServices.keySet());
    }

    /**
     * An unknown name is ignored silently, unlike isServiceRunning, which throws.
     */
    public void stopService(String znode) {
        ConfigurableRunnableService csvc = existingServices.get(znode);
        if (csvc != null) {
            csvc.stopService();
        }
    }

    public boolean isServiceRunning(String znode) throws ServiceNotFoundException {
        ConfigurableRunnableService csvc = existingServices.get(znode);
        if (csvc != null) {
            return csvc.isRunning();
        } else {
            throw new ServiceNotFoundException();
        }
    }

    public boolean hasServiceStopped(String znode) throws ThreadPoolShutdownException,
            ServiceNotFoundException {
        ConfigurableRunnableService csvc = existingServices.get(znode);
        if (csvc != null) {
            return csvc.hasServiceStopped();
        } else {
            throw new ServiceNotFoundException("Serivce " + znode + "Not Found Exception");
        }
    }

    public void addService(String znode, ConfigurableRunnableService svc)
            throws ClassNotFoundException, Exception {
        // Replaces any service already registered under the same name without stopping it or
        // unregistering its JMX bean.
        existingServices.put(znode, svc);
    }

    /**
     * A service still running is only logged and stays registered. If the stop check throws
     * ThreadPoolShutdownException, the JMX bean is unregistered but the map entry is kept. A
     * stopped service loses both, and an unknown name does nothing.
     */
    public void removeService(String znode) {
        boolean toRemove = true;
        ConfigurableRunnableService confRunService = existingServices.get(znode);
        if (confRunService != null) {
            try {
                if (!confRunService.hasServiceStopped()) {
                    logger.error("please stop service before removing it");
                    return;
                }
            } catch (ThreadPoolShutdownException e) {
                logger.error("service shutdown error", e);
                toRemove = false;
            }
            confRunService.unregisterJmxBean();

            if (toRemove)
                existingServices.remove(znode);
        }
    }

    public boolean hasService(String znode) {
        return existingServices.containsKey(znode);
    }

    public ConfigurableRunnableService getServiceInstance(String znode) {
        return existingServices.get(znode);
    }

    public int getActiveThreadCount(String znode) throws Exception {
        ConfigurableRunnableService csvc = existingServices.get(znode);
        if (csvc != null) {
            return csvc.getActiveThreadCount();
        }

        // An unknown name gives 0, the same answer as a registered service with no active threads.
        return 0;
    }

}
