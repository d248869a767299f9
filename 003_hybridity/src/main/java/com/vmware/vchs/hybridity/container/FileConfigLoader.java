package com.vmware.vchs.hybridity.container;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for managing file-based configuration storage.
 * Provides caching, file watching, and access to configuration files.
 */
public class FileConfigLoader {

    private static final Logger LOG = LoggerFactory.getLogger(FileConfigLoader.class);
    private static final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a reference to a partly constructed loader.
     */
    private static volatile FileConfigLoader instance;
    /**
     * This one monitor guards singleton creation, initialize, close and resetInstance. Because
     * monitors are reentrant, initialize can call close while holding it.
     */
    private static final Object lock = new Object();

    // Use ConfigEntry to cache both String and byte[] representations
    private static final class ConfigEntry {
        /**
         * Both forms are built once at construction, so getters do no conversion. getConfigBytes
         * hands out this array itself, so callers must not modify it.
         */
        final byte[] bytes;
        final String string;

        ConfigEntry(byte[] bytes) {
            this.bytes = bytes;
            this.string = new String(bytes, StandardCharsets.UTF_8);
        }

        ConfigEntry(String string) {
            this.string = string;
            this.bytes = string.getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * Read by callers while the watcher thread writes. Keys are file names without the ".json"
     * extension.
     */
    private final Map<String, ConfigEntry> configCache = new ConcurrentHashMap<>();

    private WatchService watchService;
    private ExecutorService watchExecutor;
    private volatile String configDirectory;
    /**
     * Volatile because initialize, setConfig and deleteConfig read it without holding the lock.
     */
    private volatile boolean initialized = false;

    /**
     * Default configuration directory path constructed from vmware.base system property.
     * File watching is disabled by default. Can be enabled via system property if needed.
     */
    public static final String CONFIG_DIR = System.getProperty("vmware.base", "/opt/vmware") + "/deploy/config";

    /**
     * System property to enable file watching functionality.
     * Set to "true" to enable automatic configuration reloading on file changes.
     */
    private static final String ENABLE_FILE_WATCHING_PROPERTY = "fileconfig.watch.enabled";

    /**
     * Whether file watching is enabled; false unless the system property is set to "true".
     */
    private static final boolean FILE_WATCHING_ENABLED = 
        Boolean.parseBoolean(System.getProperty(ENABLE_FILE_WATCHING_PROPERTY, "false"));

    private FileConfigLoader() {
        // Private constructor for singleton
    }

    /**
     * Returns the singleton instance of FileConfigLoader.
     * Uses double-checked locking for thread safety.
     *
     * @return the FileConfigLoader singleton instance
     */
    public static FileConfigLoader getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FileConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Initializes the configuration loader with the specified directory.
     * This method can be called multiple times to change the configuration directory.
     *
     * @param configDir the configuration directory path
     * @throws IllegalArgumentException if configDir is null or empty
     * @throws IOException if the configuration directory doesn't exist, isn't a directory or isn't readable
     */
    public void initialize(String configDir) throws IOException {
        if (configDir == null || configDir.trim().isEmpty()) {
            throw new IllegalArgumentException("Configuration directory cannot be null or empty");
        }

        // Unlocked fast path. It is checked again inside the lock because another thread may
        // initialize in between.
        if (initialized && configDir.equals(configDirectory)) {
            LOG.info("FileConfigLoader already initialized with directory: {}", configDir);
            return;
        }

        synchronized (lock) {
            // Double-check locking pattern - re-check inside synchronized block
            if (initialized && configDir.equals(configDirectory)) {
                return;
            }
            // close stops the watcher and clears initialized. The cache is then emptied, also after
            // an earlier close, so entries from the previous directory or deleted files do not linger.
            if (initialized) {
                LOG.warn("Re-initializing FileConfigLoader with new directory: {}", configDir);
                // Clean up existing resources
                close();
            }
            // Clear cache when switching directories
            configCache.clear();

            // If a check below throws during re-initialization, the loader stays uninitialized
            // with an empty cache.
            Path dirPath = Paths.get(configDir);
            if (!Files.exists(dirPath)) {
                throw new IOException("Configuration directory does not exist: " + configDir);
            }
            if (!Files.isDirectory(dirPath)) {
                throw new IOException("Configuration path is not a directory: " + configDir);
            }
            if (!Files.isReadable(dirPath)) {
                throw new IOException("Configuration directory is not readable: " + configDir);
            }

            // Set before loading and watching, because handleConfigFileEvent resolves file names
            // against this field.
            this.configDirectory = configDir;

            // Load all existing configurations
            loadAllConfigs(configDir);

            // Only start file watching if explicitly enabled via system property
            if (FILE_WATCHING_ENABLED) {
                LOG.info("File watching enabled via system property: {}", ENABLE_FILE_WATCHING_PROPERTY);
                startWatchService(configDir);
            } else {
                LOG.info("File watching disabled. Configuration changes will require application restart. " +
                         "To enable file watching, set system property: -D{}=true", 
                         ENABLE_FILE_WATCHING_PROPERTY);
            }

            // Set only once loading and watcher start have succeeded. An exception from
            // startWatchService leaves it false even though the cache is already filled.
            initialized = true;
        }
    }

    /**
     * Loads all existing configuration files from the specified directory.
     * Automatically discovers and loads all JSON files regardless of naming convention.
     */
    private void loadAllConfigs(String configDir) {
        LOG.info("Loading configuration files from: {}", configDir);

        // Auto-discover all JSON files in the configuration directory
        try (Stream<Path> files = Files.list(Paths.get(configDir))) {
            // Lists the top level only. Each regular ".json" file is cached under its name minus
            // the extension, e.g. "network.json" becomes "network". Raw bytes are cached, so
            // content is served exactly as it is on disk.
            files
                .filter(Files::isRegularFile)
                .filter(f -> FilenameUtils.isExtension(f.getFileName().toString(), "json"))
                .forEach(f -> {
                    String configName = FilenameUtils.removeExtension(f.getFileName().toString());
                    LOG.debug("Loading config: {}", configName);
                    try {
                        byte[] data = Files.readAllBytes(f);
                        // Validate JSON before caching
                        try {
                            objectMapper.readTree(data);
                        } catch (Exception jsonException) {
                            LOG.error("Invalid JSON in configuration file: {}, skipping", f, jsonException);
                            // This return only leaves the lambda, so the remaining files still
                            // load.
                            return; // Skip this file
                        }
                        configCache.put(configName, new ConfigEntry(data));
                        LOG.info("Loaded config: {} ({} bytes)", configName, data.length);
                    } catch (IOException e) {
                        LOG.error("Cannot load configuration file: {}", f, e);
                        // Continue with other files rather than failing completely
                    }
                });
        } catch (IOException e) {
            LOG.error("Cannot read configuration directory: {}", configDir, e);
            return;
        }

        LOG.info("Finished loading {} configuration files", configCache.size());
    }

    /**
     * Starts the file watch service to monitor configuration directory changes.
     */
    private void startWatchService(String configDir) {
        try {
            watchService = FileSystems.getDefault().newWatchService();
            Path path = Paths.get(configDir);
            // Only this directory is registered, so changes in subdirectories produce no events.
            path.register(watchService, StandardWatchEventKinds.ENTRY_CREATE,
                         StandardWatchEventKinds.ENTRY_MODIFY,
                         StandardWatchEventKinds.ENTRY_DELETE);

            // Single daemon thread runs the watcher
            watchExecutor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "FileConfigLoader-Watcher");
                // A daemon thread, so the watcher never keeps the JVM alive.
                t.setDaemon(true);
                return t;
            });

            watchExecutor.submit(this::watchForChanges);
            LOG.info("Started file watch service for directory: {}", configDir);
        } catch (IOException e) {
            LOG.error("Failed to start watch service for directory: {}", configDir, e);
            throw new RuntimeException("Cannot start file watching service", e);
        }
    }

    /**
     * Watches for file changes in the configuration directory.
     */
    private void watchForChanges() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                WatchKey key;
                try {
                    // Blocks until events arrive. close() ends the wait in one of two ways:
                    // shutdownNow interrupts the thread, or closing the service throws
                    // ClosedWatchServiceException.
                    key = watchService.take();
                } catch (InterruptedException e) {
                    LOG.info("Watch service interrupted");
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                    break;
                } catch (ClosedWatchServiceException e) {
                    LOG.info("Watch service closed gracefully");
                    break;
                }

                for (WatchEvent<?> event : key.pollEvents()) {
                    WatchEvent.Kind<?> kind = event.kind();

                    // Lost events are not replayed. Affected entries stay stale until their file
                    // changes again.
                    if (kind == StandardWatchEventKinds.OVERFLOW) {
                        LOG.warn("Watch service overflow detected, some events may have been lost");
                        continue;
                    }

                    @SuppressWarnings("unchecked")
                    WatchEvent<Path> ev = (WatchEvent<Path>) event;
                    // Only ".json" names pass. setConfig's ".tmp" files are ignored, but its final
                    // move does raise an event for the ".json" file, and that reloads the same
                    // content.
                    Path filename = ev.context();

                    // Check if filename is null (shouldn't happen for ENTRY_CREATE/MODIFY/DELETE but being defensive)
                    if (filename != null && FilenameUtils.isExtension(filename.toString(),"json")) {
                        handleConfigFileEvent(kind, filename);
                    }
                }

                // Without reset no further events arrive for this key. A false result means the
                // directory can no longer be watched.
                boolean valid = key.reset();
                if (!valid) {
                    LOG.warn("Watch key no longer valid, stopping file watcher");
                    break;
                }
            }
        } catch (Exception e) {
            // Any other exception ends the watcher for good; nothing restarts it.
            LOG.error("Unexpected error in file watcher", e);
        } finally {
            LOG.info("File watcher thread terminated");
        }
    }

    /**
     * Handles configuration file events (create, modify, delete).
     */
    private void handleConfigFileEvent(WatchEvent.Kind<?> kind, Path filename) {
        // The event context is a bare file name, so it is resolved against configDirectory. For
        // example, "app.json" maps to key "app".
        String configName = FilenameUtils.removeExtension(filename.toString());
        Path fullPath = Paths.get(configDirectory, filename.toString());

        // A file may be read while still being written. Invalid JSON is then logged and the
        // previous cached value is kept until the next event.
        if (kind == StandardWatchEventKinds.ENTRY_CREATE || kind == StandardWatchEventKinds.ENTRY_MODIFY) {
            LOG.info("Config file {} was {}", filename, kind.name().toLowerCase());
            try {
                byte[] data = Files.readAllBytes(fullPath);
                // Validate JSON before caching
                try {
                    objectMapper.readTree(data);
                } catch (Exception jsonException) {
                    LOG.error("Invalid JSON in updated configuration file: {}, ignoring update", filename, jsonException);
                    return;
                }
                configCache.put(configName, new ConfigEntry(data));
                LOG.info("Reloaded config: {}", configName);
            } catch (IOException e) {
                LOG.error("Failed to reload config: {}", filename, e);
            }
        } else if (kind == StandardWatchEventKinds.ENTRY_DELETE) {
            LOG.info("Config file {} was deleted", filename);
            // After deletion, getConfig returns null for this name.
            configCache.remove(configName);
        }
    }

    /**
     * Normalizes configuration name by removing leading slash.
     */
    private String normalizeConfigName(String configName) {
        // Blank names are rejected. Only one leading slash is removed: "/app" becomes "app", but
        // "//app" becomes "/app".
        if (configName == null || configName.trim().isEmpty()) {
            throw new IllegalArgumentException("Configuration name cannot be null or empty");
        }
        return configName.startsWith("/") ? configName.substring(1) : configName;
    }

    /**
     * Gets configuration data as String by configuration name.
     *
     * @param configName the name of the configuration file (without .json extension)
     * @return the configuration content as a String, or null if not found
     * @throws IllegalArgumentException if configName is null or empty
     */
    public String getConfig(String configName) {
        String name = normalizeConfigName(configName);
        ConfigEntry entry = configCache.get(name);
        return entry != null ? entry.string : null;
    }

    /**
     * Gets configuration data as byte array by configuration name.
     *
     * @param configName the name of the configuration file (without .json extension)
     * @return the configuration content as a byte array, or null if not found
     * @throws IllegalArgumentException if configName is null or empty
     */
    public byte[] getConfigBytes(String configName) {
        String name = normalizeConfigName(configName);
        ConfigEntry entry = configCache.get(name);
        return entry != null ? entry.bytes : null;
    }

    public void setConfig(String configName, String configData) throws IOException {
        // Null data, the initialized state and JSON validity are all checked before anything
        // touches the disk.
        if (configData == null) {
            throw new IllegalArgumentException("Configuration data cannot be null");
        }
        if (!initialized) {
            throw new IllegalStateException("FileConfigLoader must be initialized before setting configurations");
        }

        // Validate JSON before saving
        try {
            objectMapper.readTree(configData);
        } catch (Exception jsonException) {
            throw new IllegalArgumentException("Configuration data must be valid JSON", jsonException);
        }

        String name = normalizeConfigName(configName);
        // The temp file is created in the same directory, so the move stays on one file system as
        // ATOMIC_MOVE requires. The config name doubles as the temp-file prefix.
        Path targetPath = Paths.get(configDirectory, name + ".json");

        // Write to temporary file first, then atomically move to avoid partial writes
        Path tempFile = Files.createTempFile(Paths.get(configDirectory), name, ".tmp");
        try {
            Files.writeString(tempFile, configData, StandardCharsets.UTF_8);
            // Readers of the file never see a partial write. If the atomic move is unsupported,
            // the resulting IOException deletes the temp file and leaves the cache unchanged.
            Files.move(tempFile, targetPath,
                      StandardCopyOption.REPLACE_EXISTING,
                      StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            // Clean up temp file on failure
            Files.deleteIfExists(tempFile);
            throw e;
        }

        // The cache is updated only after the move succeeds. Its bytes are the UTF-8 encoding of
        // configData.
        configCache.put(name, new ConfigEntry(configData));
        LOG.info("Saved config: {}", name);
    }

    /**
     * Deletes a configuration file and removes it from cache.
     *
     * @param configName the name of the configuration to delete (without .json extension)
     * @throws IOException if the file cannot be deleted
     * @throws IllegalArgumentException if configName is null or empty
     * @throws IllegalStateException if the loader is not initialized
     */
    public void deleteConfig(String configName) throws IOException {
        if (!initialized) {
            throw new IllegalStateException("FileConfigLoader must be initialized before deleting configurations");
        }

        String name = normalizeConfigName(configName);
        Path configPath = Paths.get(configDirectory, name + ".json");
        // A missing file is not an error, and the cache entry is removed either way.
        Files.deleteIfExists(configPath);
        configCache.remove(name);
        LOG.info("Deleted config: {}", name);
    }

    /**
     * Closes the file watcher service and cleans up resources.
     * This method is thread-safe and idempotent.
     */
    public void close() {
        // The cache and configDirectory are kept. After close, getConfig still serves cached
        // values, while setConfig and deleteConfig throw.
        synchronized (lock) {
            if (watchExecutor != null) {
                // shutdownNow interrupts the watcher thread, and closing the service below also
                // wakes a blocked take. The wait lets an event in progress finish before the cache
                // or the directory changes.
                watchExecutor.shutdownNow();
                try {
                    watchExecutor.awaitTermination(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                watchExecutor = null;
            }
            if (watchService != null) {
                try {
                    watchService.close();
                } catch (IOException e) {
                    LOG.error("Error closing watch service", e);
                }
                watchService = null;
            }
            initialized = false;
        }
    }

    /**
     * Resets the singleton instance, closing the current one if present.
     */
    public static void resetInstance() {
        // After a reset, the next getInstance returns a new uninitialized loader with an empty
        // cache.
        synchronized (lock) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }

    /**
     * Returns whether file watching functionality is enabled.
     * File watching is controlled by the system property "fileconfig.watch.enabled".
     * 
     * @return true if file watching is enabled, false otherwise
     */
    public static boolean isFileWatchingEnabled() {
        // The property is read once at class load, so setting it later has no effect.
        return FILE_WATCHING_ENABLED;
    }
}
