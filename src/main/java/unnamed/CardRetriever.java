/*
 * Declares one lookup that returns a Card for an account object.
 */
package unnamed;

public interface CardRetriever {

  Card retrieve(Object account);

}
