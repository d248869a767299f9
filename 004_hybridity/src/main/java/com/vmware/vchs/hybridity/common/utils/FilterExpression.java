/*
 * Parses a fixed set of filter expressions by matching the trimmed text against six anchored
 * patterns, then tests JSON nodes with the result. parse returns an immutable instance that holds
 * an optional field name, an operator and a quoted operand; for the match forms the operand is
 * checked and compiled once. evaluate reads the named field or the node's own text. It then
 * compares that text for equality or inequality, or runs a regex find on it.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Safe parser for target selector filter expressions.
 * Supports: value.get('field')=='val', value.get('field')!='val', value.get('field').match('pat'),
 *           value.asText()=='val', value.asText()!='val', value.asText().match('pat')
 * Never uses eval() or ScriptEngine.
 */
public final class FilterExpression {

    // ReDoS protection constants
    static final int MAX_REGEX_LENGTH = 100;
    /**
     * Match subjects longer than this are cut first, so a 600-character value is searched only in
     * its first 500 characters, and $ then anchors at the cut.
     */
    static final int MAX_SUBJECT_LENGTH = 500;

    private enum Operator { EQ, NEQ, MATCH }

    // Detects nested quantifiers like (a+)+, (.*)+
    private static final Pattern NESTED_QUANTIFIER = Pattern.compile("\\)[+*?{]");

    // Accepted forms (single-quoted strings only):
    //   value.get('field')=='val' | != | .match('pat')
    //   value.asText()=='val' | != | .match('pat')
    private static final Pattern GET_EQ = Pattern.compile(
            "^value\\.get\\('([^']+)'\\)\\s*==\\s*'(.*)'$", Pattern.DOTALL);
    /**
     * Operand groups are greedy and span newlines, so they may hold quotes:
     * value.get('a')=='x'=='y' parses as field a with operand x'=='y.
     */
    private static final Pattern GET_NEQ = Pattern.compile(
            "^value\\.get\\('([^']+)'\\)\\s*!=\\s*'(.*)'$", Pattern.DOTALL);
    private static final Pattern GET_MATCH = Pattern.compile(
            "^value\\.get\\('([^']+)'\\)\\.match\\('(.*)'\\)$", Pattern.DOTALL);
    private static final Pattern TEXT_EQ = Pattern.compile(
            "^value\\.asText\\(\\)\\s*==\\s*'(.*)'$", Pattern.DOTALL);
    private static final Pattern TEXT_NEQ = Pattern.compile(
            "^value\\.asText\\(\\)\\s*!=\\s*'(.*)'$", Pattern.DOTALL);
    private static final Pattern TEXT_MATCH = Pattern.compile(
            "^value\\.asText\\(\\)\\.match\\('(.*)'\\)$", Pattern.DOTALL);

    private final String fieldName;
    private final Operator operator;
    private final String operand;
    private final Pattern compiledPattern;

    private FilterExpression(String fieldName, Operator operator, String operand) {
        this.fieldName = fieldName;
        this.operator = operator;
        this.operand = operand;
        // A too-long or rejected regex therefore fails inside parse, while EQ and NEQ operands are
        // kept as plain text with no length limit.
        this.compiledPattern = (operator == Operator.MATCH)
                ? compileRegexSafely(operand) : null;
    }

    private static Pattern compileRegexSafely(String regex) {
        if (regex.length() > MAX_REGEX_LENGTH) {
            throw new IllegalArgumentException(
                    "Regex pattern too long: " + regex.length() + " chars (max " + MAX_REGEX_LENGTH + ")");
        }
        // Any closing parenthesis followed by +, *, ? or { is refused, so (ab)? and (x){2} fail
        // just as (a+)+ does.
        if (NESTED_QUANTIFIER.matcher(regex).find()) {
            throw new IllegalArgumentException(
                    "Regex pattern rejected: nested quantifiers are not permitted (potential ReDoS)");
        }
        return Pattern.compile(regex);
    }

    /**
     * Parse a filter expression string into a FilterExpression.
     *
     * @param expr the expression to parse
     * @return a parsed FilterExpression
     * @throws IllegalArgumentException if the expression is malformed or uses unsupported syntax
     */
    public static FilterExpression parse(String expr) {
        // Whitespace-only input passes this check, trims to empty and then fails with the
        // unsupported-syntax message.
        if (expr == null || expr.isEmpty()) {
            throw new IllegalArgumentException("Filter expression must not be empty");
        }
        String trimmed = expr.trim();

        Matcher m;

        // EQ is tried before NEQ, so value.get('a')=='x'!='y' becomes an equality test with
        // operand x'!='y.
        m = GET_EQ.matcher(trimmed);
        if (m.matches()) return new FilterExpression(m.group(1), Operator.EQ, m.group(2));

        m = GET_NEQ.matcher(trimmed);
        if (m.matches()) return new FilterExpression(m.group(1), Operator.NEQ, m.group(2));

        m = GET_MATCH.matcher(trimmed);
        if (m.matches()) return new FilterExpression(m.group(1), Operator.MATCH, m.group(2));

        m = TEXT_EQ.matcher(trimmed);
        if (m.matches()) return new FilterExpression(null, Operator.EQ, m.group(1));

        m = TEXT_NEQ.matcher(trimmed);
        if (m.matches()) return new FilterExpression(null, Operator.NEQ, m.group(1));

        m = TEXT_MATCH.matcher(trimmed);
        if (m.matches()) return new FilterExpression(null, Operator.MATCH, m.group(1));

        throw new IllegalArgumentException(
                "Unsupported filter expression syntax: [" + expr + "]. " +
                "Only value.get('field')==, !=, .match() and value.asText()==, !=, .match() forms are permitted.");
    }

    /**
     * Evaluate the filter expression against a JsonNode row.
     *
     * @param node the JsonNode row to evaluate
     * @return true if the row matches the filter criteria
     */
    public boolean evaluate(JsonNode node) {
        if (node == null) return false;
        String subject;
        if (fieldName != null) {
            JsonNode fieldNode = node.get(fieldName);
            // An absent field gives false for every operator, NEQ included, while a field holding
            // JSON null is present and compares as the text null.
            if (fieldNode == null || fieldNode.isMissingNode()) return false;
            subject = fieldNode.asText();
        } else {
            subject = node.asText();
        }
        switch (operator) {
            case EQ:
                return operand.equals(subject);
            case NEQ:
                return !operand.equals(subject);
            case MATCH:
                // find succeeds on any substring, so match('b') accepts abc; use ^ and $ to test
                // the whole value.
                String safeSubject = subject.length() > MAX_SUBJECT_LENGTH
                        ? subject.substring(0, MAX_SUBJECT_LENGTH) : subject;
                return compiledPattern.matcher(safeSubject).find();
            default:
                // Unreachable while Operator has only EQ, NEQ and MATCH; a new constant needs its
                // own case.
                throw new IllegalStateException("Unknown operator: " + operator);
        }
    }
}
