/*
 * Drives a SuDoku window through its buttons and cells the way a user would, and checks the board,
 * colours, labels, dialogs and output that each action leaves. Helpers walk the Swing component
 * tree to find buttons, labels and option panes by their text, read the board back as an
 * 81-character digit string, and enter boards through manual entry mode. A small recursive
 * solution counter and a clash check give evidence, independent of SuDoku, that generated puzzles
 * are legal and unique. Focus and key tests show the window and wait on the event queue before
 * asserting.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SuDokuTest {
	/**
	 * A puzzle with 0 for blanks; SOLVED is its solution, which
	 * manualEntryMakesGivensAndResetKeepsThem expects Solve For Me to produce.
	 */
	static final String BOARD = "530070000600195000098000060800060003400803001700020006060000280000419005000080079";
	static final String SOLVED = "534678912672195348198342567859761423426853791713924856961537284287419635345286179";
	/**
	 * The background the tests expect on given cells.
	 */
	static final Color GRAY = new Color(210, 210, 210);

	/**
	 * JUnit makes a new instance per test method by default, so each test starts from a fresh
	 * window.
	 */
	SuDoku s = new SuDoku();

	@AfterEach
	void close() {
		// Disposing keeps earlier tests' windows from staying open and showing.
		s.dispose();
	}

	<T extends Component> List<T> find(Container c, Class<T> type, List<T> out) {
		// Depth-first, so results come in component-tree order and button() and label() return the
		// first match.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				out.add(type.cast(child));
			// Matched components are containers too, so the search also descends into them.
			if (child instanceof Container)
				find((Container) child, type, out);
		}
		return out;
	}

	JButton button(String label) {
		for (JButton b : find(s.getContentPane(), JButton.class, new ArrayList<JButton>()))
			if (b.getText().equals(label))
				return b;
		// fail throws, so this return never completes; its generic return type lets it stand in
		// for a JButton.
		return fail("no button " + label);
	}

	void press(String label) {
		button(label).doClick();
	}

	/**
	 * String.matches must match the whole text, so ".* remain" matches "30 done 51 remain" but not
	 * a label merely containing it.
	 */
	String label(String regex) {
		for (JLabel l : find(s.getContentPane(), JLabel.class, new ArrayList<JLabel>()))
			if (l.getText().matches(regex))
				return l.getText();
		return fail("no label matching " + regex);
	}

	JTextField cell(int i) {
		return s.cellsArray.get(i);
	}

	/** The board as 81 digits, 0 for a blank or a cell showing candidates. */
	String digits() {
		String b = "";
		for (int i = 0; i < 81; i++) {
			String t = cell(i).getText();
			// A font size of 10 marks a cell showing candidates rather than a placed digit, as
			// candidatesShowAndRemove asserts.
			b += t.isEmpty() || cell(i).getFont().getSize() == 10 ? "0" : t;
		}
		return b;
	}

	/** Enters a board as a user does: Manual Board Entry, the digits, End Manual Entry. */
	void enter(String board) {
		press("Manual Board Entry");
		for (int i = 0; i < 81; i++) {
			char ch = board.charAt(i);
			// Both '.' and '0' mean blank, so either puzzle notation can be passed.
			cell(i).setText(ch == '.' || ch == '0' ? "" : "" + ch);
		}
		press("End Manual Entry");
	}

	static boolean sameUnit(int i, int k) {
		// For example, i=0 (row 0, column 0) and k=20 (row 2, column 2) share the top-left box
		// because 0/3 == 2/3.
		int r1 = i / 9, c1 = i % 9, r2 = k / 9, c2 = k % 9;
		return r1 == r2 || c1 == c2 || (r1 / 3 == r2 / 3 && c1 / 3 == c2 / 3);
	}

	static boolean clashFree(String b) {
		// Each pair is compared once; a 0 never counts as a clash.
		for (int i = 0; i < 81; i++)
			for (int k = i + 1; k < 81; k++)
				if (b.charAt(i) != '0' && b.charAt(i) == b.charAt(k) && sameUnit(i, k))
					return false;
		return true;
	}

	/** Counts the board's solutions, up to 2, by trying each digit that fits in the first blank. */
	static int solutions(String b) {
		// i is the first blank, or -1 once the board is full.
		int i = b.indexOf('0'), n = 0;
		// The search stops as soon as two solutions are found, which is enough to tell unique from
		// not.
		for (char d = '1'; d <= '9' && i >= 0 && n < 2; d++) {
			String next = b.substring(0, i) + d + b.substring(i + 1);
			boolean fits = true;
			for (int k = 0; k < 81; k++)
				fits &= k == i || next.charAt(k) != d || !sameUnit(i, k);
			if (fits)
				n += solutions(next);
		}
		// A full board counts as one solution; only digits placed here are checked against their
		// units, which is why the givens are checked separately with clashFree.
		return i < 0 ? 1 : n;
	}

	/**
	 * A snapshot of every cell's text, used to compare before and after an action.
	 */
	String[] texts() {
		String[] t = new String[81];
		for (int i = 0; i < 81; i++)
			t[i] = cell(i).getText();
		return t;
	}

	/**
	 * Enters the board, shows its candidates and presses the technique. Returns the removals as
	 * "r,c-digits" and checks that every list keeps the solution's digit.
	 */
	String removals(String board, String solution, String technique) {
		enter(board);
		press("Candidates");
		String[] before = texts();
		press(technique);
		String removed = "";
		for (int i = 0; i < 81; i++) {
			String after = cell(i).getText();
			// Only cells still showing candidates are checked for the solution's digit.
			if (cell(i).getFont().getSize() == 10)
				assertTrue(after.indexOf(solution.charAt(i)) >= 0, "solution digit kept at " + i);
			if (!after.equals(before[i])) {
				// Deletes from before each digit that after still holds; for example, before
				// "1246" and after "14" leave gone = "26".
				String gone = before[i].replaceAll("[" + after + "]", "");
				// This holds only when every digit of after was already in before, so a technique
				// that adds a candidate fails here.
				assertEquals(before[i].length(), after.length() + gone.length());
				// Index 30, for example, is recorded as "3,3".
				removed += " " + i / 9 + "," + i % 9 + "-" + gone;
			}
		}
		return removed.trim();
	}

	/** Presses Am I Correct? off the test thread, as the dialog is modal, and closes the dialog. */
	JOptionPane amICorrect() throws Exception {
		// The press runs on its own thread because the modal dialog blocks its caller until it
		// closes.
		Thread t = new Thread(() -> press("Am I Correct?"));
		t.start();
		// Polls up to 100 times at 50 ms, about five seconds in all.
		for (int tries = 0; tries < 100; tries++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = find((JDialog) w, JOptionPane.class, new ArrayList<JOptionPane>()).get(0);
					// Disposing the dialog releases the blocked press, so the join below returns.
					w.dispose();
					t.join();
					return pane;
				}
		}
		return fail("no dialog");
	}

	@Test
	void newPuzzleThenSolveForMe() {
		press("New Puzzle");
		press("New Puzzle");
		String puzzle = digits();
		int givens = 0;
		for (int i = 0; i < 81; i++) {
			boolean given = puzzle.charAt(i) != '0';
			if (given)
				givens++;
			assertEquals(given ? GRAY : Color.white, cell(i).getBackground());
			assertEquals(!given, cell(i).isEditable());
		}
		assertTrue(givens >= 19, "givens " + givens);
		// Uniqueness is checked by this test's own counter, not by SuDoku.
		assertEquals(1, solutions(puzzle));
		assertEquals(givens + " done " + (81 - givens) + " remain", label(".* remain"));
		assertTrue(clashFree(puzzle));
		// the lists New Puzzle builds are those that Candidates shows, givens' lists empty
		String[] lists = new String[81];
		for (int i = 0; i < 81; i++)
			lists[i] = s.candidateList.get(i).toString().replaceAll("\\D", "");
		press("Candidates");
		for (int i = 0; i < 81; i++)
			assertEquals(puzzle.charAt(i) == '0' ? cell(i).getText() : "", lists[i]);

		press("Solve For Me");
		String solved = digits();
		assertFalse(solved.contains("0"));
		assertTrue(clashFree(solved));
		for (int i = 0; i < 81; i++)
			if (puzzle.charAt(i) != '0')
				assertEquals(puzzle.charAt(i), solved.charAt(i));
	}

	@Test
	void resetClearsEntriesAndKeepsGivens() {
		press("New Puzzle");
		String puzzle = digits();
		for (int i = 0; i < 81; i++)
			if (puzzle.charAt(i) == '0')
				cell(i).setText("9");
		press("Reset");
		assertEquals(puzzle, digits());
	}

	@Test
	void hintFillsOneBlankWithTheSolutionDigit() {
		press("Hint");
		// On an empty board Hint changes nothing.
		assertEquals("0".repeat(81), digits());

		press("New Puzzle");
		String puzzle = digits();
		press("Hint");
		String hinted = digits();
		press("Solve For Me");
		String solved = digits();
		int changed = 0;
		for (int i = 0; i < 81; i++)
			if (hinted.charAt(i) != puzzle.charAt(i)) {
				changed++;
				assertEquals(solved.charAt(i), hinted.charAt(i));
				// The hinted cell is expected to take this background.
				assertEquals(new Color(150, 255, 255), cell(i).getBackground());
			}
		assertEquals(1, changed);
	}

	@Test
	void amICorrectJudgesTheBoard() throws Exception {
		enter(SOLVED);
		JOptionPane pane = amICorrect();
		assertTrue(pane.getMessage().toString().startsWith("Perfect Solution!"));
		assertEquals(JOptionPane.PLAIN_MESSAGE, pane.getMessageType());

		// The last cell left blank must be judged wrong.
		enter(SOLVED.substring(0, 80) + "0");
		assertEquals(JOptionPane.ERROR_MESSAGE, amICorrect().getMessageType());

		// SOLVED ends in 9, so an 8 there clashes and must be judged wrong.
		enter(SOLVED.substring(0, 80) + "8");
		assertEquals(JOptionPane.ERROR_MESSAGE, amICorrect().getMessageType());
	}

	@Test
	void candidatesShowAndRemove() {
		enter(BOARD);
		press("Candidates");
		assertEquals("124", cell(2).getText());
		assertEquals(10, cell(2).getFont().getSize());
		press("Remove Candidates");
		assertEquals("", cell(2).getText());
		assertEquals(20, cell(2).getFont().getSize());
		// Fails if the Candidates button is gone after removing candidates.
		button("Candidates");
	}

	@Test
	void difficultyCycles() {
		// Difficulty is expected to start at Easy and return to it after three presses.
		for (String level : new String[] { "Medium", "Hard", "Easy" }) {
			press("Difficulty");
			assertEquals(level, label("Easy|Medium|Hard"));
		}
	}

	@Test
	void manualEntryMakesGivensAndResetKeepsThem() {
		press("Manual Board Entry");
		// Manual entry is expected to swap the button's label to End Manual Entry and back.
		button("End Manual Entry");
		for (int i = 0; i < 81; i++)
			cell(i).setText(BOARD.charAt(i) == '0' ? "" : "" + BOARD.charAt(i));
		press("End Manual Entry");
		button("Manual Board Entry");
		for (int i = 0; i < 81; i++) {
			boolean given = BOARD.charAt(i) != '0';
			assertEquals(given ? GRAY : Color.white, cell(i).getBackground());
			assertEquals(!given, cell(i).isEditable());
		}
		cell(2).setText("4");
		cell(3).setText("6");
		press("Reset");
		assertEquals(BOARD, digits());
		// Cells 2 and 3 are blanks in BOARD, so after Reset they stay editable and white.
		for (int i = 2; i <= 3; i++) {
			assertTrue(cell(i).isEditable());
			assertEquals(Color.white, cell(i).getBackground());
		}
		press("Solve For Me");
		assertEquals(SOLVED, digits());
	}

	@Test
	void nakedSingleSolvesTheBoard() {
		press("Naked Single");
		assertEquals("No Naked Single Found", label(".*Found"));
		enter(BOARD);
		press("Candidates");
		// At most 81 presses, and the loop stops as soon as the board matches SOLVED.
		for (int i = 0; i < 81 && !digits().equals(SOLVED); i++)
			press("Naked Single");
		assertEquals(SOLVED, digits());
		assertEquals("Naked Single(s) Found", label(".*Found"));
	}

	@Test
	void hiddenSinglePlacesCorrectDigits() {
		press("Hidden Single");
		assertEquals("No Hidden Single Found", label(".*Found"));
		enter(BOARD);
		press("Candidates");
		press("Hidden Single");
		assertEquals("Hidden Single(s) Found", label(".*Found"));
		String placed = digits();
		int found = 0;
		for (int i = 0; i < 81; i++)
			if (placed.charAt(i) != BOARD.charAt(i)) {
				found++;
				assertEquals(SOLVED.charAt(i), placed.charAt(i));
			}
		assertTrue(found > 0);
	}

	@Test
	void pointingPair() {
		// Each entry reads row,column-removed digits, in cell order.
		assertEquals("0,6-6 2,6-6 6,2-6 8,2-6",
				removals("5.........4...6...38.....4........6..91.6.27..6........5.....38...6...5.........4",
						"576834921142956387389721546837512469491368275265479813654297138918643752723185694", "Pointing Pair"));
		assertEquals("Pointing Pair Found", label(".*Found"));
	}

	static final String SUBSETS = "..31.428.1........2...9.1............4.8.2.3............9.1...8........9.283.94..";
	static final String SUBSETS_SOLVED = "693154287154287963287693154875931642941862735362745891739416528416528379528379416";

	@Test
	void nakedSubsets() {
		assertEquals("1,4-3567 3,3-4 3,4-567 3,5-3 5,3-4 5,4-567 5,5-3 7,4-4567",
				removals(SUBSETS, SUBSETS_SOLVED, "Naked Subsets"));
		assertEquals("Naked Subset Found", label(".*Found"));
	}

	@Test
	void hiddenSubsets() {
		assertEquals("1,4-3567 3,4-567 5,4-567 7,4-4567", removals(SUBSETS, SUBSETS_SOLVED, "Hidden Subsets"));
		assertEquals("Hidden Subset(s) Found", label(".*Found"));
	}

	@Test
	void swordfish() {
		assertEquals("3,1-8 3,7-2 5,1-8 5,7-2", removals(SUBSETS, SUBSETS_SOLVED, "Swordfish"));
		assertEquals("Sword Fish Found", label(".*Found"));
	}

	@Test
	void xWing() {
		assertEquals("0,8-8 1,8-8 2,7-8 2,8-8 6,0-9 6,1-9 7,0-9 8,0-9",
				removals("..46...9...7.9..2...3.2......1...9....69.82....8...5......6.3...6..8.4...8...27..",
						"254671893817395624693824175471256938536918247928743561745169382362587419189432756", "X-Wing"));
		assertEquals("X-Wing Found", label(".*Found"));
	}

	@Test
	void blockBlockInteractionShowsItsRemovals() {
		assertEquals("3,3-3 3,5-3 4,3-3 4,5-3 5,3-3 5,5-3",
				removals(".5.7.6..3....4....1.395.............8.......9.............783.4....1....3..2.5.7.",
						"954786213628341957173952846415869732837124569269537481591678324782413695346295178",
						"Block Block Interaction"));
		// Cell 30 is row 3, column 3, one of the cells that lost its 3; this is the list it keeps.
		assertEquals("14568", cell(30).getText());
		assertEquals("Block Block Interaction Found", label(".*Found"));
	}

	@Test
	void xyWing() {
		press("Candidates");
		// The board is empty, so XY-Wing must leave every cell as it was.
		String[] empty = texts();
		press("XY-Wing");
		assertArrayEquals(empty, texts());
		assertEquals("No XY-Wing Found", label(".*Found"));

		assertEquals("1,3-3 2,6-3 2,7-3",
				removals("38.9726.597...5.8..15.8.....43..91.6.291.6..31568..7294382.75612.75614.8..1438..7",
						"384972615972615384615384972843729156729156843156843729438297561297561438561438297", "XY-Wing"));
		assertEquals("XY-Wing Found", label(".*Found"));
	}

	@Test
	void bruteForceSolvesAndReportsItsTime() {
		enter(BOARD);
		press("Brute Force");
		assertEquals(SOLVED, digits());
		label("Brute Force time to solve = \\d+ miliseconds");

		// the first blank's row and column hold all nine digits
		String none = "0" + SOLVED.substring(1, 9) + "5" + SOLVED.substring(10);
		enter(none);
		press("Brute Force");
		assertEquals(none, digits());
		assertEquals("No Brute Force Solution Found", label(".*Found"));
	}

	@Test
	void dumpBoardPrintsCandidates() {
		enter(BOARD);
		press("Candidates");
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// An autoflushing stream catches whatever Dump Board prints.
		System.setOut(new PrintStream(buffer, true));
		try {
			press("Dump Board");
		} finally {
			// Restoring in finally keeps later tests printing to the console even if the press
			// throws.
			System.setOut(out);
		}
		String dump = buffer.toString();
		assertTrue(dump.contains("Region 0 ___________________________Region 1"));
		assertTrue(dump.contains("[124......]"));
	}

	@Test
	void boardToFileWritesTheReadableFormat() throws Exception {
		enter(BOARD);
		press("Candidates");
		press("Board To File");
		// A relative path, so the file is looked for in the working directory.
		File file = new File("SudokuOut.txt");
		// One line per row.
		assertEquals(9, Files.readAllLines(file.toPath()).size());
		String read = "";
		try (Scanner in = new Scanner(file)) {
			for (int i = 0; i < 81; i++)
				read += in.nextInt();
			assertFalse(in.hasNext());
		}
		file.delete();
		assertEquals(BOARD, read);
	}

	/** Gives the cell the keyboard focus in the shown window. */
	void focus(JTextField field) throws Exception {
		s.setVisible(true);
		// Focus arrives asynchronously, so it is requested again every 50 ms, up to 100 times.
		for (int tries = 0; tries < 100 && !field.isFocusOwner(); tries++) {
			field.requestFocus();
			Thread.sleep(50);
		}
		assertTrue(field.isFocusOwner());
		// An empty task run and waited on lets events already queued, such as focus handlers,
		// finish before the caller asserts.
		SwingUtilities.invokeAndWait(() -> {});
	}

	void type(JTextField field, char ch) throws Exception {
		focus(field);
		// Typed events take VK_UNDEFINED as the key code and carry the character; the event goes
		// straight to the field.
		field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
	}

	@Test
	void typingColoursTheDigit() throws Exception {
		press("New Puzzle");
		String puzzle = digits();
		press("Solve For Me");
		String solved = digits();
		press("Reset");
		int blank = puzzle.indexOf('0');
		char right = solved.charAt(blank);
		// The next digit up, with 9 wrapping to 1; for example, a right digit of 4 gives a wrong
		// 5.
		char wrong = right == '9' ? '1' : (char) (right + 1);
		type(cell(blank), wrong);
		assertEquals("" + wrong, cell(blank).getText());
		assertEquals(Color.RED, cell(blank).getForeground());

		cell(blank).setText("");
		type(cell(blank), right);
		assertEquals("" + right, cell(blank).getText());
		for (int i = 0; i < 81; i++)
			assertEquals(i != blank && puzzle.charAt(i) == right ? new Color(0, 150, 0) : Color.black,
					cell(i).getForeground());
	}

	@Test
	void focusHighlightsTheDigitAndLeavingCounts() throws Exception {
		enter(BOARD);
		focus(cell(0));
		for (int i = 0; i < 81; i++)
			if (BOARD.charAt(i) == '5')
				assertEquals(new Color(0, 150, 0), cell(i).getForeground());
		// Moving focus off cell 0 is expected to refresh the count; BOARD has 30 givens.
		focus(cell(2));
		assertEquals("30 done 51 remain", label(".* remain"));
	}

	@Test
	void timerCountsUp() throws Exception {
		// Just over two seconds lets the timer tick at least once; the pattern accepts 1 to 9
		// seconds.
		Thread.sleep(2100);
		label("Timer  0 hours 0 min [1-9] sec");
	}

	@Test
	void tabRunsThroughTheCellsAndWraps() {
		FocusTraversalPolicy policy = s.getFocusTraversalPolicy();
		// Tab order runs row by row and wraps from the last cell back to the first in both
		// directions.
		assertSame(cell(9), policy.getComponentAfter(s, cell(8)));
		assertSame(cell(0), policy.getComponentAfter(s, cell(80)));
		assertSame(cell(80), policy.getComponentBefore(s, cell(0)));
		assertSame(cell(0), policy.getFirstComponent(s));
		assertSame(cell(80), policy.getLastComponent(s));
	}
}
