/*
 * Stand-in for a MongoDB server, which is not served here. It starts mongo-java-server
 * (de.bwaldvogel, in-memory backend) on this machine and loads into it the documents of a
 * JSON file laid out as {"<database>": {"<collection>": [documents...], ...}, ...}.
 * Usage: MongoServerLauncher <data.json> [port, default 27017]; it runs until stopped.
 */
package stubs.mongodb;

import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.bson.Document;

public class MongoServerLauncher {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Document data = Document.parse(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 27017;

        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", port);
        InetSocketAddress address = server.getLocalAddress();
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));

        try (MongoClient client = new MongoClient(new ServerAddress(address))) {
            for (String dbName : data.keySet()) {
                Document collections = (Document) data.get(dbName);
                for (String name : collections.keySet()) {
                    List<Document> documents = (List<Document>) collections.get(name);
                    client.getDatabase(dbName).getCollection(name).insertMany(documents);
                    System.out.println("Loaded " + documents.size() + " documents into " + dbName + "." + name);
                }
            }
        }
        System.out.println("MongoDB stand-in listening on " + address.getHostString() + ":" + address.getPort());
    }
}
