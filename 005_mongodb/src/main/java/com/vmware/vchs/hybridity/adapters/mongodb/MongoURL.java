package com.vmware.vchs.hybridity.adapters.mongodb;

import java.util.StringTokenizer;

class MongoURL {
    private String host = "127.0.0.1";
    private int port = 27017;

    public MongoURL() {

    }

    /**
     * StringTokenizer skips delimiters, so ":" yields no tokens and keeps both defaults, while
     * "localhost" keeps port 27017; a non-numeric port throws NumberFormatException, and any
     * tokens after the second are ignored.
     */
    public MongoURL(String url) {
        StringTokenizer tokens = new StringTokenizer(url, ":");
        if (tokens.hasMoreElements()) {
            host = tokens.nextToken();
        }
        if (tokens.hasMoreElements()) {
            port = Integer.parseInt(tokens.nextToken());
        }
    }

    public String getHostName() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getHostName());
        buffer.append(":");
        buffer.append(getPort());
        return buffer.toString();
    }

    public static void main(String[] args) {
        System.out.println(new MongoURL("localhost:27018"));
        System.out.println(new MongoURL("localhost"));
        System.out.println(new MongoURL());
        System.out.println(new MongoURL(":"));

    }
}
