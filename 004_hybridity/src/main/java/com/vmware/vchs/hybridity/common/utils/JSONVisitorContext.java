/*
 * Records where a node sits in a JSON walk: its key, dotted path, parent, root node and root
 * context. It also carries a caller's context object, which children inherit.
 */
package com.vmware.vchs.hybridity.common.utils;

import org.codehaus.jettison.json.JSONArray;

public class JSONVisitorContext {

    public Object node;
    public Object key;
    public String path;
    public Object rootNode;

    public boolean isArrayContext = false;

    public JSONVisitorContext parent;
    public JSONVisitorContext rootContext = null;

    public Object context = null;

    public JSONVisitorContext(Object node, Object key, Object context) {
        this.node     = node;
        this.rootNode = node;
        this.key      = key;
        this.context  = context;
        if (node instanceof JSONArray) {
            isArrayContext = true;
        }
        rootContext = this;
        // A null key gives an empty path, and isArrayContext is set only for Jettison JSONArray
        // nodes.
        path = key != null ? key.toString() : "";
    }

    public JSONVisitorContext(Object node, Object key, JSONVisitorContext parent) {
        this.node   = node;
        this.key    = key;
        this.parent = parent;
        if (parent != null) {
            this.context    = parent.context;
            this.rootNode   = parent.rootNode;
            this.rootContext = parent.rootContext;
            // Paths join with dots, so a root keyed r with children a then 0 gives r.a.0, and a
            // null root key gives .a for child a.
            this.path       = parent.path + "." + (key != null ? key.toString() : "");
        } else {
            this.rootContext = this;
            this.path = key != null ? key.toString() : "";
        }
        if (node instanceof JSONArray) {
            isArrayContext = true;
        }
    }

}
