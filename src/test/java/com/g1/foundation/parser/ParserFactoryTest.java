/*
 * Tests that the factory's sequence, alternation, repetition and terminal parsers turn a list of
 * scenarios into the expected output list. Each test wraps one scenario from scenario() in a list
 * and runs a parser's match on it. It then checks how many tokens each output scenario consumed,
 * through tokensConsumed, or which tokens lie on its stack. KEEP_TOKENS lets the tokens that
 * terminals read stay on the stacks so they can be popped and compared. OutputTreeAssemblerTest
 * reuses scenario and tokensConsumed.
 */
package com.g1.foundation.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.g1.foundation.parser.tokenizerimpl.TokenizerImpl;
import com.g1.foundation.parser.tokenizerimpl.WordToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ParserFactoryTest {

  /**
   * I leave the scenarios as the parser made them, so the tokens it read stay on their stacks.
   */
  private static final OutputAssembler KEEP_TOKENS = new OutputAssembler() {
    public void startAssembly(Parser parser, List parseStates) {
    }

    public List finishAssembly(Parser parser, List outputParseStates) {
      return outputParseStates;
    }
  };

  /**
   * I make a scenario on text that reads with a plain TokenizerImpl in mode "words".
   */
  public static ParseScenarioImpl scenario(String text) {
    ParseScenarioImpl scenario = new ParseScenarioImpl(text);
    scenario.registerTokenizer("words", new TokenizerImpl());
    scenario.setTokenizationMode("words");
    return scenario;
  }

  private static List match(Parser parser, ParseScenario scenario) {
    List scenarios = new ArrayList();
    scenarios.add(scenario);
    return parser.match(scenarios);
  }

  public static List tokensConsumed(List scenarios) {
    List counts = new ArrayList();
    for (int i = 0; i < scenarios.size(); i++) {
      counts.add(Integer.valueOf(((ParseScenario) scenarios.get(i)).getNumberOfTokensConsumed()));
    }
    return counts;
  }

  private static ParserBuilder sequenceOfTwoTerminals() {
    ParserBuilder sequence = ParserFactory.createSequence(KEEP_TOKENS);
    sequence.addParser(ParserFactory.createTerminal(KEEP_TOKENS));
    sequence.addParser(ParserFactory.createTerminal(KEEP_TOKENS));
    return sequence;
  }

  @Test
  public void sequenceAppliesEachParserInTurnAndDropsFailedScenarios() {
    // On "a b c" the two terminals read "a" and "b", so one scenario comes out having consumed 2
    // tokens, with "b" on top of its stack.
    List matched = match(sequenceOfTwoTerminals().getParser(), scenario("a b c"));
    assertEquals(Arrays.asList(2), tokensConsumed(matched));
    assertEquals(new WordToken("b"), ((ParseScenario) matched.get(0)).peek());
    // "a" has no second token for the second terminal, so the only scenario is dropped and the
    // list is empty.
    assertEquals(Arrays.asList(), match(sequenceOfTwoTerminals().getParser(), scenario("a")));
  }

  @Test
  public void alternationMatchesEveryAlternativeOnItsOwnClone() {
    ParserBuilder alternation = ParserFactory.createAlternation(KEEP_TOKENS);
    alternation.addParser(ParserFactory.createTerminal(KEEP_TOKENS));
    alternation.addParser(sequenceOfTwoTerminals().getParser());
    ParseScenario input = scenario("a b");
    // On "a b" the terminal yields a scenario with 1 token and the sequence one with 2, in the
    // order the alternatives were added.
    List matched = match(alternation.getParser(), input);
    assertEquals(Arrays.asList(1, 2), tokensConsumed(matched));
    // The input scenario is still at 0 tokens and is not the first output, so each alternative
    // read from its own clone.
    assertEquals(0, input.getNumberOfTokensConsumed());
    assertNotSame(input, matched.get(0));
  }

  @Test
  public void repetitionOutputsTheInputAndEachRepetition() {
    Parser upToTwo = ParserFactory.createRepetition(ParserFactory.createTerminal(KEEP_TOKENS), 2, KEEP_TOKENS);
    assertEquals(Arrays.asList(0, 1, 2), tokensConsumed(match(upToTwo, scenario("a b c"))));
    // -1 sets no upper limit, so all three words are read and 0, 1, 2 and 3 are all output.
    Parser unlimited = ParserFactory.createRepetition(ParserFactory.createTerminal(KEEP_TOKENS), -1, KEEP_TOKENS);
    assertEquals(Arrays.asList(0, 1, 2, 3), tokensConsumed(match(unlimited, scenario("a b c"))));
  }

  @Test
  public void parserWithAModeReadsWithItsTokenizerThenRestoresTheEarlierMode() {
    TokenizerImpl commasInWords = new TokenizerImpl();
    // Routing ',' to the word state and making it a word character lets "a,b" read as one word,
    // where the plain tokenizer gives "a", "," and "b".
    commasInWords.setCharacterState(',', ',', commasInWords.wordState());
    commasInWords.wordState().setWordChars(',', ',', true);
    ParseScenarioImpl input = scenario("a,b a,b a,b");
    input.registerTokenizer("commasInWords", commasInWords);

    // The mode on this sequence applies to the terminal it holds, which has no mode of its own.
    ParserBuilder sequenceWithMode = ParserFactory.createSequence("commasInWords", KEEP_TOKENS);
    sequenceWithMode.addParser(ParserFactory.createTerminal(KEEP_TOKENS));
    ParserBuilder sequence = ParserFactory.createSequence(KEEP_TOKENS);
    sequence.addParser(ParserFactory.createTerminal("commasInWords", KEEP_TOKENS));
    sequence.addParser(sequenceWithMode.getParser());
    // This terminal has no mode, so it reads in the scenario's "words" mode, restored after the
    // mode sequence: it gets "a", not "a,b".
    sequence.addParser(ParserFactory.createTerminal(KEEP_TOKENS));
    ParseScenario matched = (ParseScenario) match(sequence.getParser(), input).get(0);
    // Tokens pop in reverse order of reading, so the last terminal's "a" comes first.
    assertEquals(new WordToken("a"), matched.pop());
    assertEquals(new WordToken("a,b"), matched.pop());
    assertEquals(new WordToken("a,b"), matched.pop());
  }
}
