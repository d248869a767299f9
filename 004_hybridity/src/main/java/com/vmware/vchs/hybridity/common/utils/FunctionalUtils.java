/*
 * Bridges Jettison JSONArray and Java streams, and wraps lambdas that throw checked exceptions
 * into standard functional interfaces. A JSONArray is read through a private iterator that fetches
 * elements by index on demand, and a sized spliterator turns that iterator into a sequential or
 * parallel stream. A null array gives an empty stream. jsonArrayFromStream goes the other way,
 * appending elements in encounter order. Each Checked interface has one abstract method that may
 * throw; its default standard method calls it and rethrows any exception as a RuntimeException
 * with the same message and cause.
 */
package com.vmware.vchs.hybridity.common.utils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FunctionalUtils {

    /**
     * Function to convert a JSONArray into Spliterator of T
     *
     * @param jsonArray - The JSONArray
     * @return the Spliterator of type T
     */
    private static <T> Spliterator<T> jsonArraySpliterator(
            JSONArray jsonArray) {
        // A null array becomes an empty list of size 0. Otherwise the size is the array length at
        // this moment, and Spliterators.spliterator also reports SIZED and SUBSIZED, so the array
        // should not grow or shrink while a stream runs.
        Iterable<T> jsonIterator = null;
        int length = 0;
        if (jsonArray == null) {
            jsonIterator = Collections.emptyList();
        } else {
            jsonIterator = new JsonArrayIterator<T>(jsonArray);
            length = jsonArray.length();
        }

        return Spliterators.spliterator(jsonIterator.iterator(), length, 0);
    }

    /**
     * Function to convert a JSONArray into Stream of T
     *
     * @param jsonArray - The JSONArray
     * @return the Stream<T>
     */
    public static <T> Stream<T> jsonArrayStream(JSONArray jsonArray) {
        // Gives a sequential stream in index order. Elements are cast to T without a check, so a
        // wrong T fails only where an element is used as T.
        return StreamSupport.stream(jsonArraySpliterator(jsonArray), false);
    }
    
    /**
     * Function to convert a stream into a JSONArray
     *
     * @param inputStream - The initial Stream
     * @return the JSONArray
     */
    public static <T> JSONArray jsonArrayFromStream(Stream<T> inputStream) {
    	// Elements keep encounter order, and a parallel stream hands them on one at a time, since
    	// the array is not safe for concurrent puts.
    	final JSONArray result = new JSONArray();
    	inputStream.forEachOrdered(t-> result.put(t));
        return result;
    }
    
    /**
     * Function to convert a JSONArray into parallel Stream of T
     *
     * @param jsonArray - The JSONArray
     * @return the Stream<T>
     */
    public static <T> Stream<T> parallelJsonArrayStream(JSONArray jsonArray) {
        // Same source as jsonArrayStream, but parallel. An iterator-backed spliterator splits by
        // pulling batches of elements one after another, so fetching stays sequential and only
        // later stages run in parallel.
        return StreamSupport.stream(jsonArraySpliterator(jsonArray), true);
    }

    /**
     * Collects the sequential stream in index order; a null array gives an empty list.
     */
    public static <T> List<T> jsonArrayList(JSONArray jsonArray) {
        return FunctionalUtils.<T>jsonArrayStream(jsonArray)
                .collect(Collectors.toList());
    }

    /**
     * Custom iterator to iterate a JSONArray
     *
     * @param <T>
     */
    private static class JsonArrayIterator<T>
            implements Iterator<T>, Iterable<T> {
        private static final Logger LOGGER = LoggerFactory
                .getLogger(JsonArrayIterator.class);
        private final JSONArray jsonArray;
        /**
         * Index of the next element to return. It only grows, and it serves both the Iterator and
         * the Iterable role, since both are this object.
         */
        private int current;

        private JsonArrayIterator(final JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            this.current = 0;
        }

        @Override
        public T next() {
            try {
                // The post-increment returns the element at the current index and moves on. A
                // JSONException from get is logged and rethrown as NoSuchElementException, the
                // exception the Iterator contract uses when no element is there.
                return (T) jsonArray.get(current++);
            } catch (JSONException e) {
                LOGGER.error("Error when navigating JSONArray: ", e);
                throw new NoSuchElementException(
                        "Error when navigating JSONArray at index " + current);
            }
        }

        @Override
        public boolean hasNext() {
            // Reads the length on every call, so it follows the array as it is now, unlike the
            // size fixed in the spliterator.
            return this.current < this.jsonArray.length();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException(
                    "Remove is not supported");
        }

        @Override
        public Iterator<T> iterator() {
            // Returns itself rather than a new iterator, so the object can be walked only once;
            // the spliterator calls iterator() a single time.
            return this;
        }
    }

    @FunctionalInterface
    public interface CheckedFunction<T, R> extends Function<T, R> {
        /**
         * This is the single abstract method, so a lambda assigned to this type implements it and
         * may throw checked exceptions.
         */
        R applyThrowsException(final T t) throws Exception;

        @Override
        default R apply(final T t) {
            // Catches Exception, so unchecked exceptions are wrapped too; a caller catching, for
            // example, IllegalArgumentException from the function must look at getCause() instead.
            try {
                return this.applyThrowsException(t);
            } catch (Exception e) {
                throw new RuntimeException(e.getLocalizedMessage(), e);
            }
        }

    }

    @FunctionalInterface
    public interface CheckedIntFunction<R> extends IntFunction<R> {
        R applyThrowsException(final int t) throws Exception;

        @Override
        default R apply(final int t) {
            try {
                return this.applyThrowsException(t);
            } catch (Exception e) {
                throw new RuntimeException(e.getLocalizedMessage(), e);
            }
        }

    }

    @FunctionalInterface
    public interface CheckedBiFunction<T, U, R> extends BiFunction<T, U, R> {
        R applyThrowsException(final T t, final U u) throws Exception;

        @Override
        default R apply(final T t, final U u) {
            try {
                return applyThrowsException(t, u);
            } catch (Exception e) {
                throw new RuntimeException(e.getLocalizedMessage(), e);
            }
        }
    }

    @FunctionalInterface
    public interface CheckedConsumer<T> extends Consumer<T> {
        void acceptThrowsException(final T t) throws Exception;

        @Override
        default void accept(final T t) {
            try {
                this.acceptThrowsException(t);
            } catch (Exception e) {
                throw new RuntimeException(e.getLocalizedMessage(), e);
            }
        }
    }

    @FunctionalInterface
    public interface CheckedIntConsumer
            extends IntConsumer {
        void acceptThrowsException(final int t) throws Exception;

        @Override
        default void accept(final int t) {
            try {
                this.acceptThrowsException(t);
            } catch (Exception e) {
                throw new RuntimeException(e.getLocalizedMessage(), e);
            }
        }
    }

    @FunctionalInterface
    public interface CheckedBiConsumer<T, U> extends BiConsumer<T, U> {
        void acceptThrowsException(final T t, final U u) throws Exception;

        @Override
        default void accept(final T t, final U u) {
            try {
                this.acceptThrowsException(t, u);
            } catch (Exception e) {
                throw new RuntimeException(e.getLocalizedMessage(), e);
            }
        }
    }

    @FunctionalInterface
    public interface CheckedPredicate<T> extends Predicate<T> {
        boolean testThrowsException(final T t) throws Exception;

        @Override
        default boolean test(final T t) {
            try {
                return this.testThrowsException(t);
            } catch (Exception e) {
                throw new RuntimeException(e.getLocalizedMessage(), e);
            }
        }
    }

    @FunctionalInterface
    public interface CheckedBiPredicate<T, U> extends BiPredicate<T, U> {
        boolean testThrowsException(final T t, U u) throws Exception;

        @Override
        default boolean test(final T t, U u) {
            try {
                return this.testThrowsException(t, u);
            } catch (Exception e) {
                throw new RuntimeException(e.getLocalizedMessage(), e);
            }
        }
    }

    @FunctionalInterface
    public interface CheckedSupplier<T> extends Supplier<T> {
        T getThrowsException() throws Exception;

        @Override
        default T get() {
            try {
                return getThrowsException();
            } catch (Exception e) {
                throw new RuntimeException(e.getLocalizedMessage(), e);
            }
        }
    }

}
