package com.vmware.vchs.hybridity.error;

/**
 * Shared set of error codes. Each constant's name() is a plain String, which is the form
 * ErrorPayloadBuilder.error takes for its code field.
 */
public enum CommonErrorCodes {
   E_INVALID_SCHEMA, // Occurs when the schema fails input validation.
   E_INVALID_INPUT, // Occurs when provided input is invalid.
   E_OUT_OF_RANGE, // Occurs when provided input is not in the expected range of values
   E_CONFLICT,
   E_RESOURCE_NOT_FOUND, // Occurs when a particular resource is not found.
   E_RESOURCE_FOUND,
   E_INVALID_RESOURCE, // Occurs when requested resource is not valid
   E_OPERATION_FAILED, // Occurs when the operation does not generate a valid response object
   E_METHOD_NOT_ALLOWED, //Occurs when the HTTP method is not allowed
   E_NOT_AVAILABLE_NEEDS_APPL_UPGRADE,
   E_INTERNAL_ERROR, // Occurs when some internal failure occurs (DB failure, hash values don't match)
   E_BAD_REQUEST, // HTTP status code equivalent to 400.
   E_UNSUPPORTED_MEDIA_TYPE, // HTTP status code equivalent to 415 that indicates unsupport content type
   E_INVALID_CREDENTIALS, // Occurs when username/password is incorrect
   E_PWD_POLICY_VIOLATION, // Occurs when the password policy is violated.
   E_ACCOUNT_LOCKED, //Occurs when the account is locked.
   E_PWD_HISTORY_RESTRICTION,
   E_COMPONENT_COMMUNICATION_ERROR;
}
