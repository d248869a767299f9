/*
 * Enumerates error conditions, each with a fixed numeric code set through its constructor. The job
 * service codes are 70–74, the X509 certificate and key codes are 2000–2021, the pagination and
 * sorting codes are 2022–2026, and host listing is 2030 on its own.
 */
package com.vmware.vchs.hybridity;

public enum ErrorCode {

     /* Job service */
    JOB_TYPE_MISSING(70),
    JOB_USER_CONTEXT_MISSING(71),
    JOB_STATE_MISSING(72),
    JOB_ID_MISSING(73),
    JOB_DEF_MISSING(74),


    /** X509 Utilities */

    X509_GENERATION_ERROR_NULL_EMPTY_PEM(2000),
    X509_GENERATION_ERROR_GENERIC(2001),
    INVALID_PEM_DATA_CERT(2002),
    INVALID_PEM_DATA_CRL(2003),
    INVALID_PEM_DATA_PRIVATE_KEY(2004),
    CA_NOT_FOUND_IN_CHAIN(2005),
    PRIVATE_KEY_MISMATCH(2006),
    DATA_TYPE_MISMATCH(2007),
    UNSUPPORTED_KEY_ALGORITHM(2008),
    UNSUPPORTED_KEY_SIZE(2009),
    CSR_GENERATION_ERROR(2010),
    SELF_SIGN_GENERATION_ERROR(2011),
    NULL_PARAMETER(2012),
    PEM_GENERATION_ERROR(2013),
    INVALID_DISTINGUISHED_NAME(2014),
    INVALID_DISTINGUISHED_NAME_KEY(2015),
    INVALID_TRUST_OBJECT_TYPE(2016),
    INVALID_PASSPHRASE(2017),
    INVALID_PEM_DATA_CRL_UPDATE(2018),
    INVALID_SELF_SIGN_NO_OF_DAYS(2019),
    MISSING_REQUIRED_DN_KEY(2020),
    INVALID_CSR_DATA(2021),


    /* Pagination and sorting */

    PAGINATION_INVALID_SORTING_COLUMN(2022),
    PAGINATION_MAX_PAGE_SIZE_EXCEEDED(2023),
    PAGINATION_ERROR_CURSOR_CREATION(2024),
    PAGINATION_ERROR_GENERIC(2025),
    PAGINATION_SORTING_NOT_ENABLED_ON_FIELD(2026),

    LIST_OF_HOSTS_NOT_AVAILABLE(2030),

    /**
     * This semicolon ends the constant list, so any new constant goes above it.
     */
    ;
    private String errorMessage;
    private Integer errorCode;

    /**
     * Only the code is stored, and nothing checks that codes are unique, so a new constant must
     * pick an unused number by hand.
     */
    private ErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public Integer getErrorCode() {
        return this.errorCode;
    }

}
