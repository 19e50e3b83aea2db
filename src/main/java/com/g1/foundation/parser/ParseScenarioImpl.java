package com.g1.foundation.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * <p>I am a special type of {@link com.g1.foundation.parser.ParseScenario}
 * whose input consumed
 * is limited to a single text String.
 * </p>
 * <p>A single ParseScenario is used during parsing and it maintains all the information
 * needed at a corresponding point in the input.  Thus, this class stores the
 * current stack as it matures during a parse, the position in the input string as it
 * is consumed and a reference to the current scenario's AssemblyContext
 * object, which stores the partial results of a {@link Parser}.</p>
 *
 * <p>I serve characters to the registered {@link Tokenizer}s and let them
 * rewind the input position.</p>
 */
public class ParseScenarioImpl implements ParseScenario, Tokenizer.Tokenizable {

  private LinkedList _tokenizationModes = new LinkedList();
  private LinkedList _stack = new LinkedList();
  private boolean _isValid;
  private Object _assemblyContext;
  private char[] _inputText;
  /**
   * This is the index of the last character served; -1 means nothing has been read, so the first
   * nextCharacter returns index 0.
   */
  private int _currentPosition;
  private List _consumedTokens;
  private Map _tokenizers = new HashMap();
  private Tokenizer _currentTokenizer;
  
  /**
   * <p>I specify a string to parse according to a particular {@link Parser}.
   * In addition, I reference a specific assembly context object that stores the partial results
   * of a {@link Parser} for the given input.</p>
   * @param text
   * @param assemblyContext -- an object representing the current context
   * of a given parsing scenario.
   */
  public ParseScenarioImpl(String text, Object assemblyContext) {
    this(text);
    _assemblyContext = assemblyContext;
  }

  /**
   * <p>I specify a string to parse according to a particular {@link Parser}.
   * This variant of the constructor leaves the assembly context unset.</p>
   * @param text
   */
  public ParseScenarioImpl(String text) {
    this();
    _inputText = text.toCharArray();
  }

  ParseScenarioImpl() {
    _currentPosition = -1;
    _consumedTokens = new ArrayList();
  }

  /**
   * An unregistered mode name leaves no current tokenizer, and consumeNextToken then throws a
   * NullPointerException. Example: setting A, then B, gives current B with saved [A].
   */
  public void setTokenizationMode(String modeName){
		if (_currentTokenizer != null){
			createTokenizationModeStack();
			_tokenizationModes.addFirst(_currentTokenizer);
		}
		_currentTokenizer = (Tokenizer)_tokenizers.get(modeName);
	}
	
	private void createTokenizationModeStack(){
		if (_tokenizationModes == null){
			_tokenizationModes = new LinkedList();  
		}
	}
	
	/**
	 * Continuing the example, one restore gives A, and a second gives no tokenizer because nothing
	 * older was saved.
	 */
	public void restorePreviousTokenizationMode() {
		_currentTokenizer = null;
		if (!_tokenizationModes.isEmpty()){
			_currentTokenizer = (Tokenizer)_tokenizationModes.removeFirst();
		}
	}

	public void registerTokenizer(String tokenizerMode, Tokenizer tokenizer){
		_tokenizers.put(tokenizerMode, tokenizer);
	}
	
	
	public Token consumeNextToken() {
		Token token = _currentTokenizer.nextToken(this);
		if (token != null){
			_consumedTokens.add(token);
		}
		return token;
	}

	public int getNumberOfTokensConsumed(){
		return _consumedTokens.size();
	}
	
  /**
   * Return the instance that holds the {@link Parser}'s intermediate output data
   * object (basically an Abstract Syntax Tree) that is being created during each of the {@link Parser}'s
   * match operations.  The context is intended to
   * be modified by the {@link OutputAssembler} module.
   * @return assemblyContext
   */
  public Object getAssemblyContext() {
    return _assemblyContext;
  }

  /**
   * <p>I clone myself.  The input position, consumed tokens, tokenization modes and
   * stack are copied; stack elements that are {@link PubliclyCloneable} are cloned.</p>
   * <p>The assembly context is a shallow copy.</p>
   * @return clone copy
   */
  public Object publicClone() {
    // Tokenizers are shared, but the clone gets its own lists, so changes to its stack or modes
    // leave this scenario unchanged.
    ParseScenarioImpl state = new ParseScenarioImpl();
    state._tokenizers = this._tokenizers;
    state._currentTokenizer = this._currentTokenizer;
    state._inputText = _inputText;
    state._currentPosition = _currentPosition;
    state._assemblyContext = _assemblyContext; // shallow copy
    state._consumedTokens.addAll(_consumedTokens);
    if (this._tokenizationModes != null){
	    state.createTokenizationModeStack();
	    state._tokenizationModes.addAll(_tokenizationModes);
    }
		// Iterating from the top and appending with addLast keeps the clone's top-of-stack order
		// the same.
		Iterator iterator = _stack.iterator();
    while (iterator.hasNext()) {
      Object obj = iterator.next();
      if (obj instanceof PubliclyCloneable){
        state._stack.addLast(  ((PubliclyCloneable)obj).publicClone() );
      } else {
        state._stack.addLast(obj);
      }
    }
    return state;
  }

	/**
	 * The first list element is the top of stack, and peek or pop on an empty stack throws
	 * NoSuchElementException.
	 */
	public Object peek() {
		return _stack.getFirst();
	}

	public void push(Object obj) {
		_stack.addFirst(obj);
	}

	public Object pop() {
		return _stack.removeFirst();
	}

  /**
   * <p>I provide a text description of my object instance.</p>
   * @return report
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("[Tokens = (");
    // Every token but the last gets a trailing comma, so tokens a, b, c print as a,b,c.
    for (int i = 0; i < _consumedTokens.size() - 1 ; i++){
        sb.append(_consumedTokens.get(i));
        sb.append(',');
    }
    if (_consumedTokens.size() > 0){
      sb.append(_consumedTokens.get(_consumedTokens.size() - 1 ));
    }
    sb.append(") Stack("+_stack.size()+") =\n");
    ListIterator iterator = _stack.listIterator();
    while (iterator.hasNext()) {
      sb.append(iterator.next());  // should implement toString()
      if (iterator.hasNext()){
         sb.append(',');
      }
    }
    return sb.toString();
  }

  void setIsValid(boolean isValid){
    _isValid = isValid;
  }

  /**
   * _isValid starts false, so this throws until setIsValid(true) is called.
   */
  void checkIsValid(){
    if (!_isValid) {
      throw new IllegalStateException("invalid ParseScenario");
    }
  }

  void clear(){
    _stack.clear();
  }

	/**
	 * This returns -1 at end of input. Characters come back as 0 to 65535, so -1 never collides
	 * with a character.
	 */
	public int nextCharacter() {
		if (_currentPosition >= _inputText.length - 1){
			return -1; 
		}
		_currentPosition ++;
		return _inputText[_currentPosition];
	}

	public void rewind() {
		rewind(1);
	}
	
	/**
	 * Rewinding by n undoes the last n nextCharacter calls, and the position is not clamped.
	 */
	public void rewind(int places) {
		_currentPosition -= places;
	}

}
