import com.g1.foundation.parser.ParseScenario;
import com.g1.foundation.parser.ParseScenarioImpl;
import com.g1.foundation.parser.Parser;
import com.g1.foundation.parser.ParserBuilder;
import com.g1.foundation.parser.ParserFactory;
import com.g1.foundation.parser.outputtree.GreedyRepetitionOutputTreeAssembler;
import com.g1.foundation.parser.outputtree.MatchEvaluator;
import com.g1.foundation.parser.outputtree.NullMatchEvaluator;
import com.g1.foundation.parser.outputtree.OutputTreeAssembler;
import com.g1.foundation.parser.outputtree.OutputTreeNode;
import com.g1.foundation.parser.tokenizerimpl.TokenizerImpl;
import com.g1.foundation.parser.tokenizerimpl.WordToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * I parse a comma-separated list of words given on the command line and print
 * its output tree: list = word (comma word)*.
 */
public class ListExample {

  /**
   * I rate a word node definite when its token is a word, a comma node when
   * its token is ",", and a pair node always.
   */
  static class ListEvaluator implements MatchEvaluator {
    public MatchType evaluate(ParseScenario scenario) {
      OutputTreeNode node = (OutputTreeNode) scenario.peek();
      if (node.getName().equals("pair")) {
        return DEFINITE_MATCH;
      }
      boolean isComma = ((WordToken) node.getValue()).getWord().equals(",");
      return (isComma == node.getName().equals("comma")) ? DEFINITE_MATCH : NO_MATCH;
    }
  }

  public static void main(String[] args) {
    MatchEvaluator evaluator = new ListEvaluator();
    ParserBuilder pair = ParserFactory.createSequence(new OutputTreeAssembler("pair", evaluator));
    pair.addParser(ParserFactory.createTerminal(new OutputTreeAssembler("comma", evaluator)));
    pair.addParser(ParserFactory.createTerminal(new OutputTreeAssembler("word", evaluator)));
    ParserBuilder list = ParserFactory.createSequence(new OutputTreeAssembler("list", NullMatchEvaluator.INSTANCE));
    list.addParser(ParserFactory.createTerminal(new OutputTreeAssembler("word", evaluator)));
    list.addParser(ParserFactory.createRepetition(pair.getParser(), -1, new GreedyRepetitionOutputTreeAssembler(
        new OutputTreeAssembler("pairs", NullMatchEvaluator.INSTANCE), true)));

    String text = args.length > 0 ? args[0] : "";
    ParseScenarioImpl scenario = new ParseScenarioImpl(text);
    scenario.registerTokenizer("default", new TokenizerImpl());
    scenario.setTokenizationMode("default");
    scenario.push(new OutputTreeNode("root"));
    List scenarios = new ArrayList();
    scenarios.add(scenario);

    boolean isList = false;
    Iterator iterator = list.getParser().match(scenarios).iterator();
    while (iterator.hasNext()) {
      ParseScenario matched = (ParseScenario) iterator.next();
      // Only a scenario with no token left has used up all the input.
      if (matched.consumeNextToken() == null) {
        System.out.print(matched.peek());
        isList = true;
      }
    }
    if (!isList) {
      System.out.println("Not a list: \"" + text + "\"");
    }
  }
}
