/*
 * Opens and shares one MongoDB client for the whole process, set up from a classpath properties
 * file that system properties can override. The first call to getConnection loads the settings
 * under a lock. It then resolves each configured host to an IP address and builds the pooled
 * client, with credentials when a user is set. The getDatabaseConnection methods go through
 * getConnection first, so they always get an initialized client before asking it for a database.
 * startReplicationListener uses the same client to tail the replica-set operation log in the
 * "local" database, optionally resuming after a given timestamp.
 */
package com.vmware.vchs.hybridity.adapters.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.Bytes;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.bson.types.BSONTimestamp;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Manage Mongo Connections
 * 
 * 
 */
class MongoDBConnection {
    private static final Logger LOG = LoggerFactory.getLogger(MongoDBConnection.class);

    /**
     * Shared by every caller and created lazily in getConnection. It stays null until the first
     * successful connectMongoClient.
     */
    private static MongoClient mongoClient = null;
    /**
     * Holds the merged settings. It also serves as the lock object for first-time setup, so two
     * threads cannot both load the settings or build two clients.
     */
    private static Properties properties = new Properties();
    private static MongoDBConnection connection = new MongoDBConnection();

    private static final String URL_KEY = "mongo.db.urls";
    private static final String USER_KEY = "mongo.db.user";
    private static final String PASSWD_KEY = "mongo.db.password";
    private static final String DBNAME_KEY = "mongo.db.databasename";

    private static final String DEFAULT_DBNAME = "StockEngine";
    private static final String DEFAULT_URL = "localhost:27017";

    private static final int MAX_CONNECTIONS = 500;
    private static final int MAX_THREADS_BLOCKED_WAITING = 250;
    private static final int CONNECTION_TIMEOUT_IN_SECS = 30;
    private static final int SOCKET_TIMEOUT_IN_SECS = 60;

    private MongoDBConnection() {
    }

    /**
     * Returns the singleton after making sure the settings are loaded and the client exists.
     * Loading always leaves at least the URL and database-name entries in place, so the size check
     * reads the settings only once per process.
     */
    protected static MongoDBConnection getConnection() {
        synchronized (properties) {
            if (properties.size() <= 0) {
                loadMongoProperties();
            }
            if (mongoClient == null) {
                LOG.info("Establishing Connection to MongoDB:[" + properties.getProperty(DBNAME_KEY) + "]");
                connection.connectMongoClient();
            }
        }
        return connection;
    }
    /**
     * Uses the configured database name. That name is never null after loading, because
     * loadMongoProperties falls back to DEFAULT_DBNAME.
     */
    protected static DB getDatabaseConnection() {
        getConnection();
        LOG.debug("Database connection established:" + properties.getProperty(DBNAME_KEY));
        return mongoClient.getDB(properties.getProperty(DBNAME_KEY));
    }

    /**
     * Ignores the configured name and opens any database on the same client.
     * startReplicationListener uses this to reach "local".
     */
    protected static DB getDatabaseConnection(String dbName) {
        getConnection();
        LOG.debug("Database connection established:" + dbName);
        return mongoClient.getDB(dbName);
    }

    // ----------------[ Create the Mongo client ]------------
    // Will handle a single or ReplicaSet designation in the configuration
    // ---------------------------------------------------------------------
    private void
            connectMongoClient() {
        // The value is a comma-separated list of host[:port] entries. For example,
        // "a:27017,b:27018" yields two addresses, so the driver treats them as a replica-set seed
        // list.
        String urlList = properties.getProperty(URL_KEY);

        List<ServerAddress> serverAddressList = new ArrayList();

        if (urlList == null) {
            System.out.println("No Configuration information is provided for the Mongo Connection");
            throw new RuntimeException("No Mongo Database configuration is provided");
        }

        StringTokenizer urls = new StringTokenizer(urlList, ",");
        while (urls.hasMoreTokens()) {
            String url = urls.nextToken();
            MongoURL dbUrl = new MongoURL(url);
            addServerAddress(serverAddressList, dbUrl);
        }

        if (properties.getProperty(DBNAME_KEY) == null) {
            System.out.println("No Database name provided, using 'test' Database");
        }

        String userName = properties.getProperty(USER_KEY);
        String password = properties.getProperty(PASSWD_KEY);

        if (userName != null) {
            // Uses MongoCR credentials checked against the configured database name. A password
            // entry must be present whenever a user is set.
            MongoCredential cred = MongoCredential.createMongoCRCredential(userName, properties.getProperty(DBNAME_KEY), password.toCharArray());
            List<MongoCredential> credList = new ArrayList<MongoCredential>();
            credList.add(cred);
            mongoClient = new MongoClient(serverAddressList, credList, getMongoOptions());
        } else {
            mongoClient = new MongoClient(serverAddressList, getMongoOptions());
        }
    }

    /**
     * Resolves the host through DNS now, so the driver is given the IP address rather than the
     * name. An unresolvable host aborts the whole connect with a RuntimeException.
     */
    private void addServerAddress(List<ServerAddress> list, MongoURL mongoUrl) {
        // ------------------------[ Resolve to IP addresses ]------------------
        // and tell it to connect via the IP
        // address.
        // ---
        String hostFromProperties = mongoUrl.getHostName();
        int port = mongoUrl.getPort();
        try {
            InetAddress address = InetAddress.getByName(hostFromProperties);
            list.add(new ServerAddress(address.getHostAddress(), port));

        } catch (UnknownHostException e) {
            throw new RuntimeException("Unknown Mongo Host:" + hostFromProperties, e);
        }
    }

    /**
     * Settings are layered in this order: the classpath file mongodb.properties, then any of the
     * four keys present in System properties, then defaults for the URL and database name only.
     * For example, if the file sets mongo.db.urls=a:1 and the JVM is started with
     * -Dmongo.db.urls=b:2, the client uses b:2.
     */
    private static void loadMongoProperties() {
        // ----------------------[ Load Mongo Configuration ]-----------------
        // ---------------------[ Load from the Config file first ]-----------
        InputStream inStream = MongoDBConnection.class.getClassLoader().getResourceAsStream("mongodb.properties");
        if (inStream != null) {
            LOG.info("Found a mongo.properties file in the classpath.... Reading from Properties");
            try {
                // An I/O failure here stops setup with a RuntimeException, so no client is
                // created.
                properties.load(inStream);
            } catch (IOException e) {
                throw new RuntimeException("Could not load Mongo properties ", e);
            }
        }

        // ------------------[ Override Anything from the System properties ]----
        Properties props = System.getProperties();

        if (props.keySet().contains(URL_KEY)) {
            properties.put(URL_KEY, props.get(URL_KEY));
        }

        if (props.keySet().contains(USER_KEY)) {
            properties.put(USER_KEY, props.get(USER_KEY));
        }

        if (props.keySet().contains(PASSWD_KEY)) {
            properties.put(PASSWD_KEY, props.get(PASSWD_KEY));
        }

        if (props.keySet().contains(DBNAME_KEY)) {
            properties.put(DBNAME_KEY, props.get(DBNAME_KEY));
        }

        if (!properties.keySet().contains(URL_KEY)) {
            LOG.info("Did not find " + URL_KEY + " property in System.properties..... Using " + DEFAULT_URL);
            properties.put(URL_KEY, DEFAULT_URL);
        }
        if (!properties.keySet().contains(USER_KEY)) {
            LOG.info("Did not find " + USER_KEY + " property in System.properties..... Using No Authorization");
        }
        if (!properties.keySet().contains(PASSWD_KEY)) {
            LOG.info("Did not find " + PASSWD_KEY + " property in System.properties..... Using No Authorization");
        }

        if (!properties.keySet().contains(DBNAME_KEY)) {
            LOG.info("Did not find " + DBNAME_KEY + " property in System.properties..... Using " + DEFAULT_DBNAME);
            properties.put(DBNAME_KEY, DEFAULT_DBNAME);
        }

        // Mask the password before logging the configuration
        Properties loggedProperties = new Properties();
        // Logs a copy so the masked value never replaces the real password in the shared settings.
        loggedProperties.putAll(properties);
        if (loggedProperties.containsKey(PASSWD_KEY)) {
            loggedProperties.put(PASSWD_KEY, "********");
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("\n---------------[ Mongo Properties ]---------------\n");
        buffer.append(loggedProperties.toString());
        buffer.append("\n---------------[ End Mongo Properties ]---------------\n");
        LOG.info(buffer.toString());
    }

    /**
     * Pool settings apply to each host. The driver lets
     * threadsAllowedToBlockForConnectionMultiplier × connectionsPerHost threads wait for a
     * connection, here 250 × 500 = 125,000, before it rejects more. Timeouts are given in
     * milliseconds: 30 s becomes 30000 and 60 s becomes 60000.
     */
    private static MongoClientOptions getMongoOptions() {
        // ------------------[ Tell the Connection to hang on ]----------------
        // ----------------------[ Pool up the connections ]------------------
        MongoClientOptions.Builder optionsBuilder = new MongoClientOptions.Builder();

        return optionsBuilder.connectionsPerHost(MAX_CONNECTIONS)
                .threadsAllowedToBlockForConnectionMultiplier(MAX_THREADS_BLOCKED_WAITING)
                .socketKeepAlive(true).connectTimeout(CONNECTION_TIMEOUT_IN_SECS * 1000)
                .socketTimeout(SOCKET_TIMEOUT_IN_SECS * 1000).build();
    }

    /**
     * The caller owns the returned cursor and iterates it to receive oplog entries in insertion
     * order. Pass the "ts" of the last processed entry to resume without repeating it, or null to
     * start from the oldest entry still in the log.
     */
    protected static DBCursor startReplicationListener(final BSONTimestamp lastRecordTime) {
        // -----------------------[ Listen on the Replication Log ]-----------------
        final DBCollection fromCollection = MongoDBConnection.getDatabaseConnection("local").getCollection("oplog.rs");

        DBObject timeQuery = getTimeQuery(lastRecordTime);
        // Create a tailable cursor on the replication log, starting after the
        // last replication timestamp, that waits for new entries and does not
        // time out.
        DBCursor opCursor = fromCollection.find(timeQuery).sort(new BasicDBObject("$natural", 1)).addOption(Bytes.QUERYOPTION_TAILABLE)
                .addOption(Bytes.QUERYOPTION_AWAITDATA).addOption(Bytes.QUERYOPTION_NOTIMEOUT);
      
        return opCursor;
    }

    private static DBObject getTimeQuery(BSONTimestamp lastRecordTime) {
        // A null timestamp gives an empty query that matches every entry. Otherwise only entries
        // strictly newer than lastRecordTime match.
        return (lastRecordTime == null) ? new BasicDBObject() : new BasicDBObject("ts", new BasicDBObject("$gt", lastRecordTime));
    }

}
