package com.g1.foundation.parser;

/**
 * I encapsulate (1) parse input to be consumed by a {@link Parser} "scenario" from a given point in an input stream,
 * (2) a stack supporting the Parser framework's push-down parsing process, and
 * (3) data objects created during the execution of the {@link Parser#match(List)} operation.
 *
 */
public interface ParseScenario extends PubliclyCloneable {
	
	/**
	 * This pushes the current mode so restorePreviousTokenizationMode can return to it, so the two
	 * calls must be paired.
	 */
	public void setTokenizationMode(String modeName);
	public void restorePreviousTokenizationMode() ;
	
	/**
	 * This returns null when the tokenizer produces no token, and only non-null tokens count
	 * toward getNumberOfTokensConsumed.
	 */
	public Token consumeNextToken() ;

	public int getNumberOfTokensConsumed();
	
	/**
	 * Return the object that holds the {@link Parser}'s output data (basically
	 * an Abstract Syntax Tree) used during each of the {@link Parser}'s
	 * match operations.  The context is intended to
	 * be written to when the {@link OutputAssembler} creates AST elements.
	 * @return assemblyContext
	 */
	public Object getAssemblyContext(); 

	/**
	 * Peek at the assembler data object at the top of stack.
	 * @return the object
	 */
	public Object peek() ;

	/**
	 * Push an assembler data object onto the top of stack.
	 * @param object the object
	 */
	public void push(Object object) ;

	/**
	 * Pop the assembler data object at the top of stack and remove it.
	 * @return the object
	 */
	public Object pop() ;

}
