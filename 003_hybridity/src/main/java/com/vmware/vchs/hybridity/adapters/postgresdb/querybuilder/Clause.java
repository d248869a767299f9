package com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder;

/** Equality of a document field, named with dots for nesting (config.UUID), with a where map value. */
public class Clause {
   final String key;

   Clause(String key) {
      this.key = key;
   }
}
