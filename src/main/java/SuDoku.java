/*
 * A Swing Sudoku game whose 9x9 grid of text fields, cells, is the live board, beside grids
 * holding the answer (holdSolution), the dealt puzzle (currentPuzzle) and a pre-search copy
 * (cellsBak). New Puzzle builds a valid full grid, relabels its digits, then blanks mirror-image
 * pairs while countSolutions still finds one solution. Each cell's candidates live in
 * candidateList at index r*9+c, and the technique buttons prune those lists and write them back
 * into the cells in a small font. A cell in that font counts as empty everywhere, so showing,
 * clearing and checking candidates all turn on font size. Every button reaches actionPerformed,
 * which dispatches on its label.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Scanner;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class SuDoku extends JFrame implements ActionListener, FocusListener {
	/**
	 * When true, the constructor only converts a text file into a space-separated layout and then
	 * exits the program, so the game window is never built.
	 */
	private boolean useToConvertSadman = false;
	/**
	 * When true, createUserPuzzle reads 81 whitespace-separated integers from fileNameString
	 * instead of blanking a generated grid; a 0 marks a blank cell.
	 */
	private boolean loadTestGridFromFile = false;
	/**
	 * Relative path with backslash separators, resolved against the working directory; it uses the
	 * same layout that dumpToFile writes.
	 */
	private String fileNameString = "..\\src\\SudokuXY1.txt";
	/**
	 * When true, each solving technique first rebuilds every candidate list from the board through
	 * doCandidates; when false it prunes whatever lists are already there.
	 */
	private boolean redoCandidates = false;
	/**
	 * Scratch state shared by findNinN and permutate: findNinN loads the input array, zeroes the
	 * index and sizes the output, and permutate writes one row per ordering while advancing the
	 * index.
	 */
	private int permutationInputArray[], permutationOutputArrayIndex, permutationOutputArray[][];
	/**
	 * Switches the green highlight and red error colouring in the key listener; manualBoard turns
	 * it off while givens are typed and endManualBoard turns it back on.
	 */
	private boolean colorEntries = true;
	/**
	 * Font for placed digits; any cell in this font is treated as holding a real entry rather than
	 * a candidate string.
	 */
	private Font arialB20 = new Font("Arial", Font.BOLD, 20);
	/**
	 * Its size doubles as the marker for a cell showing candidates; emptyCell, removeCandidates and
	 * dumpData all test for it.
	 */
	private Font arialP10 = new Font("Arial", Font.PLAIN, 10);
	/**
	 * Seeded from the clock, so each run differs; it drives the blanking, the hints, the
	 * relabelling choice and the message picked in amICorrect.
	 */
	private Random RanGen;
	/**
	 * All four are 9x9 grids indexed [row][col]. Only cells is on screen: cellsBak gets a copy
	 * before bruteForce, holdSolution the answer used by hints, Solve For Me and red colouring,
	 * and currentPuzzle the givens that Reset restores.
	 */
	private JTextField cells[][], cellsBak[][], holdSolution[][], currentPuzzle[][];
	/**
	 * Index i maps to row i/9 and column i%9, the same layout as candidateList.
	 */
	private ArrayList<rcPair> rowColList;
	/**
	 * The nine regions in row-major order, so region k covers rows 3*(k/3) to 3*(k/3)+2 and
	 * columns 3*(k%3) to 3*(k%3)+2; built once in the constructor.
	 */
	private ArrayList<regionQuad> regionList;
	private JLabel timer, left, difficultyLabel, solveMsg;
	/**
	 * Time origin for the stopwatch label; createUserPuzzle resets it when a puzzle is dealt.
	 */
	private long watchStart;
	/**
	 * Kept as fields because their labels double as action commands and are switched between two
	 * values.
	 */
	private JButton candidatesButton, manualButton;
	/**
	 * doDifficulty cycles it; createUserPuzzle reads it, and all three levels set the same blank
	 * target there.
	 */
	private int level = 0; // Easiest = 0, Hardest is 2
	/**
	 * One list per cell at index r*9+c, digits in ascending order; nTuple9 compares lists position
	 * by position and relies on that order. The builders give filled cells empty lists.
	 */
	ArrayList<ArrayList<Integer>> candidateList;
	/**
	 * The 81 cells in row-major order, handed to the focus policy so Tab walks the grid row by
	 * row.
	 */
	ArrayList<JTextField> cellsArray = new ArrayList<JTextField>();

	public static void main(String[] args) {
		SuDoku s = new SuDoku();
		s.setVisible(true);
		s.setLocationRelativeTo(null); // always call after setSize
	}

	/**
	 * Builds the whole window: timer, a 3x3 grid of region panels holding the 81 cells, the main
	 * buttons and the technique buttons. No puzzle is dealt until New Puzzle is pressed, so every
	 * cell starts blank and read-only.
	 */
	public SuDoku() {
		// Conversion mode copies the input file character by character, writing a space before
		// each one and turning code 46 into a 0, then exits.
		if (useToConvertSadman) {
			FileReader input = null;
			FileWriter output = null;
			int c;
			try {
				input = new FileReader("..\\src\\sadman.txt");
				// The answer becomes part of the output file name; a cancelled dialog returns
				// null, which string concatenation turns into the text null.
				String s = JOptionPane.showInputDialog(null, "FileName?");
				output = new FileWriter("..\\src\\Sudoku" + s + ".txt");
				while ((c = input.read()) != -1) {
					if (c == 46) {
						output.write(32); // write space
						output.write(48); // write zero
					} else {
						output.write(32); // write space
						output.write(c);
					}
				} // end while
			} catch (FileNotFoundException e) {
				so("File Not Found");
				System.exit(0);
			} catch (IOException e) {
				so(" e " + e);
				System.exit(0);
			}

			so("");
			try {
				input.close();
				output.close();
			} catch (IOException e) {
				so(" e " + e);
				System.exit(0);
			}

			System.exit(1);
		}
		RanGen = new Random(System.currentTimeMillis());
		setSize(600, 600);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setTitle("SuDoku by Professor Jordan Example");
		setLayout(new BorderLayout());
		JTextArea talk = new JTextArea("Click on a square to enter your numbers. All rows and columns must have 1-9\n"
				+ "All 3x3 blocks must have 1-9. A number in bright red indicates an error");
		JPanel bottom = new JPanel();

		JPanel debugPanel = new JPanel();

		// Three stacked rows: the main buttons, the status labels, then the technique buttons.
		bottom.setLayout(new GridLayout(3, 1));

		JPanel info = new JPanel();
		timer = new JLabel("timer:");
		left = new JLabel("0 done 81 remain");
		timer.setHorizontalAlignment(JLabel.LEFT);
		left.setHorizontalAlignment(JLabel.CENTER);
		// A two-by-two grid holding three labels, so the last slot stays empty.
		info.setLayout(new GridLayout(2, 2));
		solveMsg = new JLabel("Solve Messages");
		info.add(left);
		info.add(timer);
		info.add(solveMsg);
		add(talk, BorderLayout.NORTH);
		JPanel playPanel = new JPanel();
		watchStart = System.currentTimeMillis();

		// Fires once a second on the Swing event thread and recomputes elapsed time from
		// watchStart instead of counting ticks, so resetting watchStart restarts the display.
		Timer stopWatch = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The millisecond difference is cast to int before dividing. Example: 3,725,000 ms
				// gives 3725 s, so days 0, hours 1, min 62 - 60 = 2, sec 5; days are computed but
				// left out of the label.
				int seconds = (int) ((System.currentTimeMillis() - watchStart)) / 1000;
				int days = seconds / 86400;
				int hours = (seconds / 3600) - (days * 24);
				int min = (seconds / 60) - (days * 1440) - (hours * 60);
				int sec = seconds % 60;
				String s = new String("Timer  " + hours + " hours " + min + " min " + sec + " sec");
				timer.setText(s);
			}
		});
		stopWatch.setInitialDelay(1000);
		stopWatch.start();
		// The board is a 3x3 grid of region panels, each itself 3x3, so the bevelled borders
		// outline the regions.
		playPanel.setLayout(new GridLayout(3, 3));
		JPanel subPanels[][] = new JPanel[3][3];
		Border raisedbevel = BorderFactory.createRaisedBevelBorder();
		Border loweredbevel = BorderFactory.createLoweredBevelBorder();
		Border compound = BorderFactory.createCompoundBorder(raisedbevel, loweredbevel);
		for (int i = 0; i < 3; i++)
			for (int k = 0; k < 3; k++) {
				subPanels[i][k] = new JPanel();
				subPanels[i][k].setLayout(new GridLayout(3, 3));
				subPanels[i][k].setBorder(compound);
				playPanel.add(subPanels[i][k]);
			}

		// Shared by all 81 cells; only keyTyped does anything.
		KeyListener keyListener = new KeyListener() {

			public void keyPressed(KeyEvent keyEvent) {
			}

			public void keyReleased(KeyEvent keyEvent) {
			}

			// Paints green every cell whose text equals the typed character and resets the rest to
			// black, then turns the typing cell red when the character differs from holdSolution
			// at that cell. With colorEntries off, every cell goes black and nothing turns red.
			public void keyTyped(KeyEvent keyEvent) {
				char ch = keyEvent.getKeyChar();
				String s = new String("" + ch);
				for (int i = 0; i < 9; i++) {
					for (int k = 0; k < 9; k++) {
						if (cells[i][k].getText().equals(s) && colorEntries) {
							cells[i][k].setForeground(new Color(0, 150, 0));
						} else {
							cells[i][k].setForeground(Color.black);
						}
					}
				}
				// check
				for (int r = 0; r < 9; r++) {
					for (int c = 0; c < 9; c++) {
						// The typing cell is found by identity against the event source.
						if (cells[r][c] == keyEvent.getSource()) {
							if (!holdSolution[r][c].getText().equals(s) && colorEntries)
								cells[r][c].setForeground(Color.RED);
						}
					}
				}
			}
		};

		// Each quad is (rLo, cLo, rHi, cHi) with inclusive bounds.
		regionList = new ArrayList<regionQuad>();
		regionList.add(new regionQuad(0, 0, 2, 2));// Region 0
		regionList.add(new regionQuad(0, 3, 2, 5));// Region 1
		regionList.add(new regionQuad(0, 6, 2, 8));// Region 2

		regionList.add(new regionQuad(3, 0, 5, 2));// Region 3
		regionList.add(new regionQuad(3, 3, 5, 5));// Region 4
		regionList.add(new regionQuad(3, 6, 5, 8));// Region 5

		regionList.add(new regionQuad(6, 0, 8, 2));// Region 6
		regionList.add(new regionQuad(6, 3, 8, 5));// Region 7
		regionList.add(new regionQuad(6, 6, 8, 8));// Region 8
		candidateList = new ArrayList<ArrayList<Integer>>();
		// Start with an empty candidate list for every cell
		for (int i = 0; i < 81; i++) {
			ArrayList<Integer> ali = new ArrayList<Integer>();
			candidateList.add(ali);
		}
		cells = new JTextField[9][9];
		cellsBak = new JTextField[9][9];
		currentPuzzle = new JTextField[9][9];
		holdSolution = new JTextField[9][9];
		for (int i = 0; i < 9; i++)
			for (int k = 0; k < 9; k++) {
				// Every cell starts blank and read-only; createUserPuzzle and manualBoard later
				// make blanks editable.
				cells[i][k] = new JTextField();
				cellsBak[i][k] = new JTextField();
				// The frame listens for focus, so entering a cell highlights matching digits and
				// leaving it refreshes the count.
				cells[i][k].addFocusListener(this);
				cells[i][k].setFont(arialB20);
				cells[i][k].setEditable(false);
				holdSolution[i][k] = new JTextField();
				holdSolution[i][k].setFont(arialB20);
				cells[i][k].setText("");
				cells[i][k].addKeyListener(keyListener);
				currentPuzzle[i][k] = new JTextField();
				cells[i][k].setHorizontalAlignment(JTextField.CENTER);
				// i/3 and k/3 pick the region panel; because rows run outer and columns inner,
				// each panel receives its nine cells in row order and fills its 3x3 grid left to
				// right.
				subPanels[i / 3][k / 3].add(cells[i][k]);
			}

		// Normalize the row and column numbering
		rowColList = new ArrayList<rcPair>();
		// rcPair at index r*9+c, the same order as candidateList and cellsArray.
		for (int i = 0; i < 9; i++) {
			for (int k = 0; k < 9; k++) {
				rcPair p = new rcPair(i, k);
				rowColList.add(p);
				cellsArray.add(cells[i][k]);
			}
		}
		add(playPanel, BorderLayout.CENTER);

		// Nine slots: eight buttons and the difficulty label.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(3, 3));
		// No button sets an action command, so each reports its label and actionPerformed compares
		// labels.
		JButton reset = new JButton("Reset");
		buttonPanel.add(reset);
		reset.addActionListener(this);

		JButton solve = new JButton("Solve For Me");
		buttonPanel.add(solve);
		solve.addActionListener(this);

		JButton check = new JButton("Am I Correct?");
		buttonPanel.add(check);
		check.addActionListener(this);

		JButton fresh = new JButton("New Puzzle");
		buttonPanel.add(fresh);
		fresh.addActionListener(this);

		JButton hint = new JButton("Hint");
		buttonPanel.add(hint);
		hint.addActionListener(this);

		candidatesButton = new JButton("Candidates");
		buttonPanel.add(candidatesButton);
		candidatesButton.addActionListener(this);

		JButton difficulty = new JButton("Difficulty");
		buttonPanel.add(difficulty);
		difficulty.addActionListener(this);

		difficultyLabel = new JLabel("Easy");
		buttonPanel.add(difficultyLabel);
		difficultyLabel.setHorizontalAlignment(JLabel.CENTER);
		difficultyLabel.setFont(arialB20);

		manualButton = new JButton("Manual Board Entry");
		buttonPanel.add(manualButton);
		manualButton.addActionListener(this);

		// Twelve slots for the twelve technique and dump buttons.
		debugPanel.setLayout(new GridLayout(4, 3)); // DEBUG
		JButton nakedSingleButton = new JButton("Naked Single");
		nakedSingleButton.addActionListener(this); // DEBUG
		debugPanel.add(nakedSingleButton);

		JButton hiddenSingleButton = new JButton("Hidden Single");
		hiddenSingleButton.addActionListener(this); // DEBUG
		debugPanel.add(hiddenSingleButton);

		JButton blockBlockButton = new JButton("Block Block Interaction");
		blockBlockButton.addActionListener(this); // DEBUG
		debugPanel.add(blockBlockButton);

		JButton pointingPairButton = new JButton("Pointing Pair");
		pointingPairButton.addActionListener(this); // DEBUG
		debugPanel.add(pointingPairButton);

		JButton nakedSubsetsButton = new JButton("Naked Subsets");
		nakedSubsetsButton.addActionListener(this); // DEBUG
		debugPanel.add(nakedSubsetsButton);

		JButton hiddenSubsetsButton = new JButton("Hidden Subsets");
		hiddenSubsetsButton.addActionListener(this); // DEBUG
		debugPanel.add(hiddenSubsetsButton);

		JButton xWingButton = new JButton("X-Wing");
		xWingButton.addActionListener(this); // DEBUG
		debugPanel.add(xWingButton);

		JButton swordFishButton = new JButton("Swordfish");
		swordFishButton.addActionListener(this); // DEBUG
		debugPanel.add(swordFishButton);

		JButton xyWingButton = new JButton("XY-Wing");
		xyWingButton.addActionListener(this); // DEBUG
		debugPanel.add(xyWingButton);

		JButton bruteForceButton = new JButton("Brute Force");
		bruteForceButton.addActionListener(this); // DEBUG
		debugPanel.add(bruteForceButton);

		JButton dumpDataButton = new JButton("Dump Board");
		dumpDataButton.addActionListener(this); // DEBUG
		debugPanel.add(dumpDataButton);

		JButton dumpToFileButton = new JButton("Board To File");
		dumpToFileButton.addActionListener(this); // DEBUG
		debugPanel.add(dumpToFileButton);

		bottom.add(buttonPanel);
		bottom.add(info);
		bottom.add(debugPanel);
		add(bottom, BorderLayout.SOUTH);

		// Installed last because the policy copies cellsArray, which is only filled above.
		MyFocusTraversalPolicy newPolicy = new MyFocusTraversalPolicy(cellsArray);
		setFocusTraversalPolicy(newPolicy);
	}

	/**
	 * Cycles focus through its own copy of the 81 cells in row-major order, wrapping at both ends.
	 */
	class MyFocusTraversalPolicy extends FocusTraversalPolicy {
		ArrayList<JTextField> cellsArrayFocus;

		public MyFocusTraversalPolicy(ArrayList<JTextField> cellsA) {
			cellsArrayFocus = new ArrayList<JTextField>(cellsA);
		}

		public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
			// indexOf gives -1 for a component not in the list, so next from anywhere else is cell
			// 0; from cell 80 the modulo wraps to 0.
			int idx = (cellsArrayFocus.indexOf(aComponent) + 1) % cellsArrayFocus.size();
			return cellsArrayFocus.get(idx);
		}

		public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
			// From cell 0, or from a component not found (index -1 minus 1 = -2), the result wraps
			// to cell 80.
			int idx = cellsArrayFocus.indexOf(aComponent) - 1;
			if (idx < 0) {
				idx = cellsArrayFocus.size() - 1;
			}
			return cellsArrayFocus.get(idx);
		}

		public Component getDefaultComponent(Container focusCycleRoot) {
			return cellsArrayFocus.get(0);
		}

		public Component getLastComponent(Container focusCycleRoot) {
			// Fixed at 80, so the list must hold all 81 cells.
			return cellsArrayFocus.get(80);
		}

		public Component getFirstComponent(Container focusCycleRoot) {
			return cellsArrayFocus.get(0);
		}
	}

	/**
	 * True when no other non-empty cell in the row holds num as text. The cell itself is skipped,
	 * so it can test a digit already placed at (row, col); candidate-font cells count as empty
	 * through emptyCell.
	 */
	private boolean rowOk(int num, int row, int col) {
		for (int c = 0; c < 9; c++) {
			if (c == col) {
				continue;
			}
			if (emptyCell(row, c))
				continue;
			if (cells[row][c].getText().equals("" + num))
				return false;
		}

		return true;
	}

	/**
	 * Column counterpart of rowOk, with the same skipping rules.
	 */
	private boolean colOk(int num, int row, int col) {
		for (int r = 0; r < 9; r++) {
			if (r == row) {
				continue;
			}
			if (emptyCell(r, col))
				continue;
			if (cells[r][col].getText().equals("" + num))
				return false;
		}
		return true;
	}

	/**
	 * Scans the region's inclusive bounds for num, skipping every cell that shares the target's
	 * row or column because rowOk and colOk cover those; every caller in this class tests all
	 * three together.
	 */
	private boolean checkRegion(int num, int rLo, int cLo, int rHi, int cHi, int row, int col) {
		for (int r = rLo; r <= rHi; r++)
			for (int c = cLo; c <= cHi; c++) {
				if (r == row || c == col)
					continue;
				if (emptyCell(r, c))
					continue;
				if (cells[r][c].getText().equals("" + num))
					return false;
			}
		return true;

	}

	/**
	 * Finds the region whose bounds contain (r, c) and delegates to checkRegion; a position
	 * outside every region returns true.
	 */
	private boolean regionOk(int num, int r, int c) {
		for (int region = 0; region < 9; region++) {
			regionQuad mq = regionList.get(region);
			int rLo = mq.rLo;
			int cLo = mq.cLo;
			int rHi = mq.rHi;
			int cHi = mq.cHi;

			if (r >= mq.rLo && c >= mq.cLo && r <= mq.rHi && c <= mq.cHi) {
				return checkRegion(num, rLo, cLo, rHi, cHi, r, c);
			}
		}
		return true;
	}

	/**
	 * Two ints printed as (a,b); used for pairs of cell positions and pairs of digits.
	 */
	private class my2 {
		public int a, b;

		my2() {
			a = 0;
			b = 0;
		}

		my2(int one, int two) {
			a = one;
			b = two;
		}

		public String toString() {
			return "(" + a + "," + b + ")";
		}
	};

	private class myPair {
		public int r, c;

		myPair() {
			r = 0;
			c = 0;
		}

		myPair(int row, int col) {
			r = row;
			c = col;
		}

		public String toString() {
			return "" + r + " " + c;
		}
	};

	/**
	 * Three ints; findNinN uses it for position and digit triples, xWing for a line number plus
	 * two positions.
	 */
	private class my3 {
		public int a, b, c;

		my3() {
			a = 0;
			b = 0;
			c = 0;
		}

		my3(int one, int two, int three) {
			a = one;
			b = two;
			c = three;
		}

		public String toString() {
			return "(" + a + "," + b + "," + c + ")";
		}
	};

	/**
	 * Same inclusive-bound layout as regionQuad.
	 */
	private class myQuad {
		public int rLo;
		public int rHi;
		public int cLo;
		public int cHi;

		myQuad() {
			rLo = 0;
			cLo = 0;
			rHi = 0;
			rLo = 0;
		}

		myQuad(int rl, int cl, int rh, int ch) {
			rLo = rl;
			cLo = cl;
			rHi = rh;
			cHi = ch;
		}

		public String toString() {
			return "" + rLo + " " + cLo + " " + rHi + " " + cHi;
		}
	}

	/**
	 * Four ints for position or digit quads.
	 */
	private class my4 {
		public int a, b, c, d;

		my4() {
			a = 0;
			b = 0;
			c = 0;
			d = 0;
		}

		my4(int one, int two, int three, int four) {
			a = one;
			b = two;
			c = three;
			d = four;
		}

		public String toString() {
			return "(" + a + "," + b + "," + c + "," + d + ")";
		}

		/**
		 * Overloads rather than overrides Object.equals, so collection lookups such as contains
		 * still compare by identity.
		 */
		public boolean equals(my4 m4) {
			if (m4.a == a && m4.b == b && m4.c == c && m4.d == d)
				return true;
			return false;
		}
	}

	private class my5 {
		public int a, b, c, d, e;

		my5() {
			a = 0;
			b = 0;
			c = 0;
			d = 0;
			e = 0;
		}

		my5(int one, int two, int three, int four, int five) {
			a = one;
			b = two;
			c = three;
			d = four;
			e = five;
		}

		public String toString() {
			return "(" + a + "," + b + "," + c + "," + d + "," + e + ")";
		}
	}

	/**
	 * A cell position. findNinN compares these with ==, which works there because both sides come
	 * from the same nineCells list.
	 */
	private class rcPair {
		public int r, c;

		rcPair() {
			r = 0;
			c = 0;
		}

		rcPair(int row, int col) {
			r = row;
			c = col;
		}

		public String toString() {
			return "" + r + " " + c;
		}
	};

	/**
	 * Inclusive row and column bounds of one region.
	 */
	private class regionQuad {
		public int rLo;
		public int rHi;
		public int cLo;
		public int cHi;

		regionQuad() {
			rLo = 0;
			cLo = 0;
			rHi = 0;
			rLo = 0;
		}

		regionQuad(int rl, int cl, int rh, int ch) {
			rLo = rl;
			cLo = cl;
			rHi = rh;
			cHi = ch;
		}

		public String toString() {
			return "" + rLo + " " + cLo + " " + rHi + " " + cHi;
		}
	}

	/**
	 * Returns false when some rectangle of cells at rows r, m and columns c, n holds equal text at
	 * (r,c) and (m,n) and equal text at (r,n) and (m,c). Example: 4 at (0,0) and (3,3) with 7 at
	 * (0,3) and (3,0) clears the flag. generateFullBoard calls it on a full grid and only prints
	 * the result.
	 */
	private boolean Unique() {
		boolean unique = true;
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 9; c++) {
				String s = cells[r][c].getText();
				if (s.equals(""))
					continue;
				for (int m = 0; m < 9; m++) {
					for (int n = 0; n < 9; n++) {
						// Skipping a shared row or column keeps the four corners distinct cells.
						if (r == m || c == n)
							continue;
						if (s.equals(cells[m][n].getText())) {// box equals
							if (cells[r][n].getText().equals(cells[m][c].getText())) {
								unique = false;
							}
						}
					}
				}
			}

		return unique;
	}

	/**
	 * Prints a title line and then the board, one row per line.
	 */
	private void printCells(String s) {
		so(s);
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				System.out.print(" " + cells[r][c].getText());
			}
			so("");
		}
	}

	// Relabel digits so the board is hard for humans to recognize
	private void applyTransformations() {
		// row1 and row2 are adjacent rows of the top band: 0 pairs with 1, 1 with 2, and 2 with 1;
		// col1 and col2 are picked the same way in the left stack.
		int row1 = RanGen.nextInt(3); // 0-2
		int row2 = 0;
		if (row1 == 2) {
			row2 = row1 - 1;
		} else {
			row2 = row1 + 1;
		}

		int col1 = RanGen.nextInt(3); // 0-2
		int col2 = 0;
		if (col1 == 2) {
			col2 = col1 - 1;
		} else {
			col2 = col1 + 1;
		}
		String morph1 = "";
		String morph2 = "";
		// For each column, the digits of row1 and row2 there are swapped over the whole board in
		// three passes through a '*' placeholder. Example: 3 above 7 turns every 3 into *, every 7
		// into 3, then every * into 7. A relabelling keeps a valid grid valid, and each later
		// column reads the already relabelled rows.
		for (int col = 0; col < 9; col++) {
			morph1 = cells[row1][col].getText();
			morph2 = cells[row2][col].getText();
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (cells[r][c].getText().equals(morph1)) {
						cells[r][c].setText("*");
					}
				}
			}
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (cells[r][c].getText().equals(morph2)) {
						cells[r][c].setText(morph1);
					}
				}
			}
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (cells[r][c].getText().equals("*")) {
						cells[r][c].setText(morph2);
					}
				}
			}
		}

		// swap the digits found in two columns
		for (int row = 0; row < 9; row++) {
			// Same three-pass relabelling, now for each row's pair of digits in columns col1 and
			// col2.
			morph1 = cells[row][col1].getText();
			morph2 = cells[row][col2].getText();
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (cells[r][c].getText().equals(morph1)) {
						cells[r][c].setText("*");
					}
				}
			}
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (cells[r][c].getText().equals(morph2)) {
						cells[r][c].setText(morph1);
					}
				}
			}
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (cells[r][c].getText().equals("*")) {
						cells[r][c].setText(morph2);
					}
				}
			}
		}

	}

	/**
	 * Builds a complete grid: region 0 takes a shuffled 1-9 and each of its digits is copied once
	 * into every other region. It then re-checks the grid, relabels digits and stores the result
	 * in holdSolution. resetBoard(false) runs first, so the cells end read-only.
	 */
	private void generateFullBoard() {
		int num = 0;
		resetBoard(false);
		ArrayList<Integer> boxNums = new ArrayList<Integer>();
		for (int ix = 0; ix < (9); ix++) {
			boxNums.add(new Integer(ix + 1));
		}
		Collections.shuffle(boxNums);

		// Region 0 is filled row by row from the shuffled list, removing each digit as it is used.
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				cells[r][c].setText("" + boxNums.get(0).intValue());
				boxNums.remove(0);
			}
		}

		// copy each digit of region 0 to its place in the other regions
		String s = "";
		// Each block spreads one region-0 digit over the other eight regions. For the digit at
		// (2,2) the nine positions use rows 2,1,0,5,4,3,8,7,6 and columns 2,5,8,1,4,7,0,3,6, each
		// exactly once, so that digit fills every row, column and region.
		s = cells[2][2].getText();

		cells[1][5].setText(s);
		cells[0][8].setText(s);
		cells[5][1].setText(s);
		cells[4][4].setText(s);
		cells[3][7].setText(s);
		cells[8][0].setText(s);
		cells[7][3].setText(s);
		cells[6][6].setText(s);

		s = cells[1][2].getText();
		cells[0][5].setText(s);
		cells[2][8].setText(s);
		cells[4][1].setText(s);
		cells[3][4].setText(s);
		cells[5][7].setText(s);
		cells[7][0].setText(s);
		cells[6][3].setText(s);
		cells[8][6].setText(s);

		s = cells[0][2].getText();
		cells[2][5].setText(s);
		cells[1][8].setText(s);
		cells[3][1].setText(s);
		cells[5][4].setText(s);
		cells[4][7].setText(s);
		cells[6][0].setText(s);
		cells[8][3].setText(s);
		cells[7][6].setText(s);

		s = cells[2][1].getText();
		cells[1][4].setText(s);
		cells[0][7].setText(s);
		cells[5][0].setText(s);
		cells[4][3].setText(s);
		cells[3][6].setText(s);
		cells[8][2].setText(s);
		cells[7][5].setText(s);
		cells[6][8].setText(s);

		s = cells[1][1].getText();
		cells[0][4].setText(s);
		cells[2][7].setText(s);
		cells[4][0].setText(s);
		cells[3][3].setText(s);
		cells[5][6].setText(s);
		cells[7][2].setText(s);
		cells[6][5].setText(s);
		cells[8][8].setText(s);

		s = cells[0][1].getText();
		cells[2][4].setText(s);
		cells[1][7].setText(s);
		cells[3][0].setText(s);
		cells[5][3].setText(s);
		cells[4][6].setText(s);
		cells[6][2].setText(s);
		cells[8][5].setText(s);
		cells[7][8].setText(s);

		s = cells[2][0].getText();
		cells[1][3].setText(s);
		cells[0][6].setText(s);
		cells[5][2].setText(s);
		cells[4][5].setText(s);
		cells[3][8].setText(s);
		cells[8][1].setText(s);
		cells[7][4].setText(s);
		cells[6][7].setText(s);

		s = cells[1][0].getText();
		cells[0][3].setText(s);
		cells[2][6].setText(s);
		cells[4][2].setText(s);
		cells[3][5].setText(s);
		cells[5][8].setText(s);
		cells[7][1].setText(s);
		cells[6][4].setText(s);
		cells[8][7].setText(s);

		s = cells[0][0].getText();
		cells[2][3].setText(s);
		cells[1][6].setText(s);
		cells[3][2].setText(s);
		cells[5][5].setText(s);
		cells[4][8].setText(s);
		cells[6][1].setText(s);
		cells[8][4].setText(s);
		cells[7][7].setText(s);

		// Re-checks every cell with rowOk, colOk and regionOk and prints any clash; the flag is
		// only printed.
		boolean valid = true;
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 9; c++) {

				Integer I = new Integer(cells[r][c].getText());
				num = I.intValue();
				if (!rowOk(num, r, c) || !colOk(num, r, c) || !regionOk(num, r, c)) {
					valid = false;
					so(r + "," + c + " " + cells[r][c].getText() + " BAD BAD BAD ");
				}
			}

		// Now do transformations so the board is not so easy to recognize
		// transformations do not affect Unique, Valid Or any other property

		applyTransformations();

		so("valid " + valid);
		so("unique " + Unique());
		// holdSolution takes the relabelled grid, so hints and red colouring agree with what
		// createUserPuzzle blanks from cells.
		for (int i = 0; i < 9; i++)
			for (int k = 0; k < 9; k++) {
				holdSolution[i][k].setText(cells[i][k].getText());
			}
	}

	/**
	 * Fills every blank by depth-first search over the blanks in row-major order. Each cell has
	 * its own shuffled list of 1-9; a digit is popped and placed if it fits, and a cell whose list
	 * runs out is refilled while the search backs up to the previous blank and clears it.
	 * Candidate displays are cleared first, so candidate cells count as blanks.
	 */
	private boolean bruteForce() {
		long startTime = System.currentTimeMillis();// time code testing

		removeCandidates();
		ArrayList<rcPair> blankBoxArray = new ArrayList<rcPair>();
		// A local index-to-cell map; place = r*9+c indexes both it and availableNums.
		ArrayList<rcPair> rowColList = new ArrayList<rcPair>();
		for (int i = 0; i < 9; i++) {
			for (int k = 0; k < 9; k++) {
				// The board as it stood is saved into cellsBak before any digit is tried.
				cellsBak[i][k].setText(cells[i][k].getText());
				rcPair p = new rcPair(i, k);
				rowColList.add(p);
			}
		}
		int blanks = 0;

		for (int i = 0; i < 9; i++) {
			for (int k = 0; k < 9; k++) {
				if (emptyCell(i, k)) {
					blanks++;
					rcPair p = new rcPair(i, k);
					blankBoxArray.add(p);
				}
			}
		}
		so("blanks " + blanks);
		ArrayList<ArrayList<Integer>> availableNums = new ArrayList<ArrayList<Integer>>();
		// One shuffled list of 1-9 for each of the 81 cells, indexed by r*9+c; only the blanks'
		// lists are consumed.
		for (int i = 0; i < 81; i++) {
			ArrayList<Integer> boxNums = new ArrayList<Integer>();
			for (int ix = 0; ix < (9); ix++) {
				boxNums.add(new Integer(ix + 1));
			}
			Collections.shuffle(boxNums);
			availableNums.add(boxNums);
		}

		// try the shuffled numbers in each blank cell, backing up when none fit
		int row = 0;
		int col = 0;
		int num = 0;
		int place = 0;
		int blankPlace = 0;

		int steps = 0;
		boolean debug = false;
		// Ends when blankPlace passes the last blank, meaning every blank holds a digit that fit
		// when placed. Example: blanks A and B; A takes 4, B's list empties, B is refilled, the
		// search steps back to A, clears it and tries A's next digit.
		while (blankPlace < blanks) {
			steps++;
			if (debug)
				so("steps " + steps + " blankPlace " + blankPlace);
			rcPair p = blankBoxArray.get(blankPlace);
			place = (p.r * 9) + p.c;

			// If list of available numbers is empty restore, then back up by 1 etc.
			ArrayList<Integer> listOfAvailableNumsForBox = availableNums.get(place);
			if (listOfAvailableNumsForBox.isEmpty()) {
				if (debug)
					so("restore and back up");
				ArrayList<Integer> boxNums = new ArrayList<Integer>();
				for (int ix = 0; ix < (9); ix++) {
					boxNums.add(new Integer(ix + 1));
				}
				Collections.shuffle(boxNums);
				availableNums.set(place, boxNums);
				// Every digit failed in the first blank, so the board has no solution; the
				// backing up has already cleared the other blanks.
				if (blankPlace == 0) {
					so("Exiting brute force, no solution");
					solveMsg.setText("No Brute Force Solution Found");
					return false;
				}
				// Backing up clears the previous blank's digit; that blank's own list still holds
				// only the digits not yet tried.
				blankPlace--;
				p = blankBoxArray.get(blankPlace);
				place = (p.r * 9) + p.c;
				row = rowColList.get(place).r;
				col = rowColList.get(place).c;
				cells[row][col].setText("");
				continue;
			}
			if (!listOfAvailableNumsForBox.isEmpty()) {
				if (debug)
					so("assign number to blank box");

				row = rowColList.get(place).r;
				col = rowColList.get(place).c;
				num = listOfAvailableNumsForBox.get(0).intValue();

				listOfAvailableNumsForBox.remove(0);
				availableNums.set(place, listOfAvailableNumsForBox);
				if (debug)
					so("assign number to blank box [" + row + "][" + col + "] = " + num);
				// A digit that fails is dropped and blankPlace stays put, so the next pass pops
				// the following digit for the same blank.
				if (rowOk(num, row, col) && colOk(num, row, col) && regionOk(num, row, col)) {
					cells[row][col].setText("" + num);
					blankPlace++;
				}
			}
		}
		System.out.println("Steps to create " + steps);
		long endTime = System.currentTimeMillis();// time code testing
		System.out.println("time to solve = " + (endTime - startTime) + " miliseconds");
		solveMsg.setText("Brute Force time to solve = " + (endTime - startTime) + " miliseconds");
		so("Exiting brute force");
		return true;
	}

	/**
	 * Clears the player's entries: every cell blank in currentPuzzle goes back to blank, editable,
	 * black on white, and givens are left alone. Before any puzzle is dealt currentPuzzle is all
	 * blank, so every cell is cleared.
	 */
	private void resetToPuzzle() {
		removeCandidates();
		for (int i = 0; i < 9; i++)
			for (int k = 0; k < 9; k++) {
				if (currentPuzzle[i][k].getText().equals("")) {
					cells[i][k].setText("");
					cells[i][k].setEditable(true);
					cells[i][k].setForeground(Color.black);
					cells[i][k].setBackground(Color.white);

				}
			}
	}

	/**
	 * Wipes the board and holdSolution; edit decides whether every cell becomes typable, as in
	 * manual entry, or read-only, as before generating.
	 */
	private void resetBoard(boolean edit) {
		removeCandidates();
		for (int i = 0; i < 9; i++)
			for (int k = 0; k < 9; k++) {
				holdSolution[i][k].setText("");
				cells[i][k].setText("");
				cells[i][k].setEditable(edit);
				cells[i][k].setForeground(Color.black);
				cells[i][k].setBackground(Color.white);
			}
	}

	private boolean metric() {
		return false;
	}

	/**
	 * Turns the full grid in cells into a puzzle. Normally every cell starts as a gray given and
	 * random mirror pairs (row, col) and (8-row, 8-col) are blanked, each pair kept only while
	 * countSolutions still finds a single solution. The result is saved in currentPuzzle for
	 * Reset.
	 */
	private void createUserPuzzle() {
		removeCandidates();
		watchStart = System.currentTimeMillis();

		Scanner in = null;
		if (loadTestGridFromFile) { // DEBUG
			try {
				in = new Scanner(new FileInputStream(fileNameString));
			} catch (FileNotFoundException e) {
				so("File Not Found");
				System.exit(0);
			}
			int num;

			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					// Reads 81 integers row by row; a non-zero value becomes a gray given and 0 a
					// blank editable cell. A file with fewer values makes nextInt throw.
					num = in.nextInt();
					if (num != 0) {
						cells[r][c].setBackground(new Color(210, 210, 210));
						cells[r][c].setText("" + num);
					} else {
						cells[r][c].setText("");
						cells[r][c].setEditable(true);
						cells[r][c].setBackground(Color.white);
						cells[r][c].setForeground(Color.black);
					}
					// On this path holdSolution receives only the givens.
					holdSolution[r][c].setText(cells[r][c].getText());
				}
			}
			in.close();
		} else {
			// Color all cells background GRAY
			for (int i = 0; i < 9; i++)
				for (int k = 0; k < 9; k++) {
					cells[i][k].setBackground(new Color(210, 210, 210));
				}
			// Then randomly blank symmetric pairs of cells
			int row, col;
			int count = 0;
			int countLimit = 0;
			int tries = 0;
			String hold1 = "", hold2 = "";
			row = RanGen.nextInt(9); // 0-8
			col = RanGen.nextInt(9); // 0-8
			// All three levels set the same target of 62.
			if (level == 2) {
				countLimit = 62;
			} else if (level == 1) {
				countLimit = 62;
			} else if (level == 0) {
				countLimit = 62;
			}
			// Blanking also stops once 200 pairs have had to go back.
			while (count < countLimit && tries < 200) {
				row = RanGen.nextInt(9); // 0-8
				col = RanGen.nextInt(9); // 0-8
				// A cell already blank, or whose mirror is, is skipped without counting as a try.
				if (cells[row][col].getText().equals("")) {
					continue;
				}
				if (cells[8 - row][8 - col].getText().equals("")) {
					continue;
				}
				hold1 = cells[row][col].getText();
				hold2 = cells[8 - row][8 - col].getText();
				cells[row][col].setText("");
				cells[8 - row][8 - col].setText("");
				// A pair whose blanking gives the puzzle a second solution goes back.
				if (countSolutions(boardDigits(), 2, null) > 1) {
					cells[row][col].setText(hold1);
					cells[8 - row][8 - col].setText(hold2);
					// Only put-back pairs count toward the 200 tries, so the loop can also end
					// with fewer than 62 blanks.
					tries++;
					continue;
				}

				cells[row][col].setEditable(true);
				cells[row][col].setBackground(Color.white);
				cells[row][col].setForeground(Color.black);

				cells[8 - row][8 - col].setForeground(Color.black);
				cells[8 - row][8 - col].setEditable(true);
				cells[8 - row][8 - col].setBackground(Color.white);
				// The centre cell (4,4) is its own mirror, so choosing it blanks one cell yet adds
				// 2 to count.
				count += 2;
			}
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					// Saved after blanking so Reset knows which cells were givens.
					currentPuzzle[r][c].setText(cells[r][c].getText());
				}
			}

			updateCount();
		} // end else
	}

	/**
	 * Checks every cell: text that is not an integer, such as a blank, fails, and each digit is
	 * tested with rowOk, colOk and regionOk against the other cells. holdSolution is not
	 * consulted, so any valid completed grid passes. Candidates are cleared first so their strings
	 * do not parse as numbers.
	 */
	private void amICorrect() {
		int num = 0;
		int row = 0, col = 0, place = 0;
		Integer inty = new Integer(0);
		boolean goodSolution = true;
		boolean badInt = false;
		removeCandidates();
		while (place < 81) {
			row = rowColList.get(place).r;
			col = rowColList.get(place).c;
			badInt = false;
			try {
				inty = new Integer(cells[row][col].getText());
			} catch (NumberFormatException e) {
				badInt = true;
				goodSolution = false;
			}
			if (!badInt) {
				num = inty.intValue();
				if (!rowOk(num, row, col) || !colOk(num, row, col) || !regionOk(num, row, col)) {
					goodSolution = false;
				}
			}
			place++;
		}
		if (goodSolution) {
			// nextInt(9) is 7 or 8 in 2 of 9 cases, which selects the alternate wording.
			if (RanGen.nextInt(9) > 6) {
				JOptionPane.showMessageDialog(new JFrame("Wonderful."), "Perfect Solution! Now quit wasting your life.",
						"Whoopty Friggin Do!", JOptionPane.PLAIN_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(new JFrame("Wonderful."), "Perfect Solution!", "Great!",
						JOptionPane.PLAIN_MESSAGE);
			}
		} else {
			if (RanGen.nextInt(9) > 6) {
				JOptionPane.showMessageDialog(new JFrame("Too Bad"), "Houston, We hava a problem.", "You ARE WRONG!!!",
						JOptionPane.ERROR_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(new JFrame("Too Bad"), "Except for the mistake, that would be a solution.",
						"Woops", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Copies holdSolution over the board. After a file load, or a manual grid with no solution,
	 * holdSolution holds only the givens, so blanks stay blank.
	 */
	private void solveViaBackup() {
		removeCandidates();
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				cells[i][j].setText(holdSolution[i][j].getText());
			}
		}
	}

	/**
	 * Logs the kind of each document change to standard output.
	 */
	DocumentListener documentListener = new DocumentListener() {
		public void changedUpdate(DocumentEvent documentEvent) {
			so("changed");
			printIt(documentEvent);
		}

		public void insertUpdate(DocumentEvent documentEvent) {
			so("insert");
			printIt(documentEvent);
		}

		public void removeUpdate(DocumentEvent documentEvent) {
			so("remove");
			printIt(documentEvent);
		}

		private void printIt(DocumentEvent documentEvent) {
			DocumentEvent.EventType type = documentEvent.getType();
			String typeString = null;
			if (type.equals(DocumentEvent.EventType.CHANGE))
				typeString = "Change";
			else if (type.equals(DocumentEvent.EventType.INSERT))
				typeString = "Insert";
			else if (type.equals(DocumentEvent.EventType.REMOVE))
				typeString = "Remove";
			Document source = documentEvent.getDocument();
			int length = source.getLength();
		}
	};

	/**
	 * Clears any candidate display, then paints green every cell whose text matches the focused
	 * cell's, the focused cell included. Entering a blank cell matches every other blank, where
	 * the green foreground shows nothing.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		removeCandidates();
		JTextField jt = (JTextField) e.getSource();
		String s = new String(jt.getText());
		for (int i = 0; i < 9; i++) {
			for (int k = 0; k < 9; k++) {
				if (cells[i][k].getText().equals(s)) {
					cells[i][k].setForeground(new Color(0, 150, 0));
				}
			}
		}
	}

	/**
	 * Counts cells holding any text; candidate strings would count too, so its callers clear
	 * candidates first.
	 */
	private void updateCount() {
		int count = 0;
		for (int i = 0; i < 9; i++)
			for (int k = 0; k < 9; k++) {
				if (!cells[i][k].getText().equals("")) {
					count++;
				}
			}

		// Example: 30 filled cells give "30 done 51 remain".
		String s = new String("" + count + " done " + (81 - count) + " remain");
		left.setText(s);
	}

	/**
	 * Leaving a cell drops the candidate display and refreshes the done/remain label.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		removeCandidates();
		updateCount();
	}

	/**
	 * Reveals one random blank from holdSolution and tints it cyan. It probes random cells at most
	 * 5000 times, so on a full board it returns without a hint.
	 */
	private void giveHint() {
		removeCandidates();
		int count = 0;
		for (int i = 0; i < 9; i++)
			for (int k = 0; k < 9; k++) {
				if (!cells[i][k].getText().equals("")) {
					count++;
				}
			}
		if (count > 0) { // so not to crash if no board
			boolean noHint = true;
			int r = 0, c = 0;
			count = 0;
			while (noHint && count < 5000) {
				count++;
				r = RanGen.nextInt(9);
				c = RanGen.nextInt(9);
				if (cells[r][c].getText().equals("")) {
					noHint = false;
					cells[r][c].setText(holdSolution[r][c].getText());
					cells[r][c].setBackground(new Color(150, 255, 255));
				}
			}
		}
	}

	/**
	 * Writes the board to SudokuOut.txt in the working directory as nine lines of nine
	 * space-prefixed values, 0 for a blank or candidate cell, which is the layout createUserPuzzle
	 * reads when loadTestGridFromFile is set. Any I/O error prints a message and exits.
	 */
	private void dumpToFile() {
		FileWriter fw = null;
		try {
			fw = new FileWriter("SudokuOut.txt");
		} catch (IOException e) {
			so("File Not Created");
			System.exit(0);
		}
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				if (emptyCell(r, c)) {
					try {
						fw.write(" 0");
					} catch (IOException e) {
						so("File Write Error");
						System.exit(0);
					}
				} else {
					try {
						fw.write(" " + cells[r][c].getText());
					} catch (IOException e) {
						so("File Write Error");
						System.exit(0);
					}
				}
			}
			try {
				fw.write("\r\n"); // next line code
			} catch (IOException e) {
				so("File Write Error");
				System.exit(0);
			}
		}
		try {
			fw.close();
		} catch (IOException e) {
			so("File Close Error");
			System.exit(0);
		}
	}

	/**
	 * Prints a debug map: for each row, first the coordinates, then each cell's digit or, for an
	 * empty or candidate cell, its list padded with dots, such as [137......]. A header precedes
	 * rows 0, 3 and 6, and a '|' marks each region boundary.
	 */
	private void dumpData() {
		for (int r = 0; r < 9; r++) {
			if (r == 0) {
				so("_____________ Region 0 ___________________________Region 1 ___________________________Region 2 _____________");
			} else if (r == 3) {
				so("_____________ Region 3 ___________________________Region 4 ___________________________Region 5 _____________");
			} else if (r == 6) {
				so("_____________ Region 6 ___________________________Region 7 ___________________________Region 8 _____________");
			}
			for (int col = 0; col < 9; col++) {
				if (col % 3 == 0) {
					System.out.print(" |    [" + r + "][" + col + "]  ");
				} else {
					System.out.print("   [" + r + "][" + col + "]  ");
				}
			}
			so("");
			for (int c = 0; c < 9; c++) {
				String s = cells[r][c].getText();
				if (s.equals("") || cells[r][c].getFont().getSize() == arialP10.getSize()) {// empty
					int cli = r * 9 + c;
					if (c % 3 == 0) {
						System.out.print(" | " + "[");
					} else {
						System.out.print("[");
					}
					String o = "";
					for (int cl = 0; cl < candidateList.get(cli).size(); cl++) {
						o += candidateList.get(cli).get(cl);
					}
					// Pads to nine characters; a list of all nine digits gets no dots.
					for (int ix = o.length(); ix < 9; ix++) {
						o = o.concat(".");
					}

					System.out.print(o + "]");
				} else {
					if (c % 3 == 0) {
						System.out.print(" |      " + s + "     ");
					} else {
						System.out.print("     " + s + "     ");
					}
				}
			}
			so("");
		}
		so("___________________________________________________________________________________________________________");
	}

	/**
	 * Scans rows, then columns, then regions; for each digit it counts occurrences across the
	 * unit's candidate lists, and a count of exactly one places that digit in the cell holding it.
	 * Returns whether any digit was placed.
	 */
	private boolean hiddenSingles() {
		boolean foundOne = false;
		so("In Hidden Singles");

		if (redoCandidates)
			doCandidates();

		// First do rows, then columns then regions
		// A digit that occurs as a candidate only once in a row, column or region
		// is solved immediately
		int idCount = 0, candidateIndex = 0, holdCol = 0, holdRow = 0;
		so("Doing rows");
		for (int r = 0; r < 9; r++) {
			for (int id = 1; id < 10; id++) {
				idCount = 0;
				for (int c = 0; c < 9; c++) {
					candidateIndex = r * 9 + c;
					ArrayList<Integer> ali = candidateList.get(candidateIndex);
					for (int cli = 0; cli < ali.size(); cli++) {
						if (ali.get(cli) == id) {
							idCount++;
							holdCol = c;
						}
					}
				}
				// One occurrence means no other cell of the row can take id. The font goes back to
				// arialB20 before doCandidates, so the removeCandidates inside it keeps the new
				// digit instead of blanking it.
				if (idCount == 1) {
					cells[r][holdCol].setText("" + id);
					cells[r][holdCol].setFont(arialB20);
					ArrayList<Integer> empty = new ArrayList<Integer>();
					int cindex = r * 9 + holdCol;
					candidateList.set(cindex, empty);
					// doCandidates recomputes all 81 lists from the board, and the remaining
					// digits of this pass count those refreshed lists.
					doCandidates();
					so("Hidden Single at  r" + r + " c " + holdCol + " = " + id);
					foundOne = true;
				}
			}
		}

		so("Doing cols");
		for (int c = 0; c < 9; c++) {
			for (int id = 1; id < 10; id++) {
				idCount = 0;
				for (int r = 0; r < 9; r++) {
					candidateIndex = r * 9 + c;
					ArrayList<Integer> ali = candidateList.get(candidateIndex);
					for (int cli = 0; cli < ali.size(); cli++) {
						if (ali.get(cli) == id) {
							idCount++;
							holdRow = r;
						}
					}
				}
				// Column version of the same rule.
				if (idCount == 1) {
					cells[holdRow][c].setText("" + id);
					cells[holdRow][c].setFont(arialB20);
					so("Hidden Single at  r" + holdRow + " c " + holdCol + " = " + id);
					ArrayList<Integer> empty = new ArrayList<Integer>();
					int cindex = holdRow * 9 + c;
					candidateList.set(cindex, empty);
					doCandidates();
					so("Hidden Single at  r" + holdRow + " c " + c + " = " + id);
					foundOne = true;
				}
			}
		}
		so("Doing regions");
		for (int region = 0; region < 9; region++) {
			regionQuad mq = regionList.get(region);
			for (int id = 1; id < 10; id++) {
				idCount = 0;
				for (int r = mq.rLo; r <= mq.rHi; r++) {
					for (int c = mq.cLo; c <= mq.cHi; c++) {
						candidateIndex = r * 9 + c;
						ArrayList<Integer> ali = candidateList.get(candidateIndex);
						for (int cli = 0; cli < ali.size(); cli++) {
							if (ali.get(cli) == id) {
								idCount++;
								holdRow = r;
								holdCol = c;
							}
						}
					}
				}
				// Region version; holdRow and holdCol both come from the single matching cell.
				if (idCount == 1) {
					cells[holdRow][holdCol].setText("" + id);
					cells[holdRow][holdCol].setFont(arialB20);
					so("Hidden Single at  r" + holdRow + " c " + holdCol + " = " + id);
					foundOne = true;
					ArrayList<Integer> empty = new ArrayList<Integer>();
					int cindex = holdRow * 9 + holdCol;
					candidateList.set(cindex, empty);
					doCandidates();
				}
			}
		}
		if (foundOne) {
			solveMsg.setText("Hidden Single(s) Found");
		} else {
			solveMsg.setText("No Hidden Single Found");
		}
		return foundOne;
	}

	/**
	 * Places the only digit of each one-candidate list, walking cells in index order. Each
	 * placement calls doCandidates, so cells later in the walk see lists updated by earlier
	 * placements in the same pass. Returns whether any digit was placed.
	 */
	private boolean nakedSingles() {
		if (redoCandidates)
			doCandidates();

		boolean foundOne = false;
		so("In Naked");
		int ns = 0;

		// No need to consider emptyCell, when empty the arrayList is empty
		for (int i = 0; i < 81; i++) {
			ArrayList<Integer> ali = candidateList.get(i);
			if (ali.size() == 1) {
				rcPair p = rowColList.get(i);
				so("[" + p.r + "][" + p.c + "]" + ali.get(0));
				cells[p.r][p.c].setText("" + ali.get(0).intValue());
				// The big font keeps the new digit through the removeCandidates inside
				// doCandidates.
				cells[p.r][p.c].setFont(arialB20);
				ArrayList<Integer> empty = new ArrayList<Integer>();
				candidateList.set(i, empty);
				doCandidates();
				ns++;
			}
		}
		so("Naked Singles " + ns);
		if (ns > 0)
			foundOne = true;
		if (foundOne) {
			solveMsg.setText("Naked Single(s) Found");
		} else {
			solveMsg.setText("No Naked Single Found");
		}
		return foundOne;
	}

	private void pointingPair() { // If a digit in a region is confined to one row or column, remove it
									// from the rest of that line outside the region
		if (redoCandidates)
			doCandidates();

		so("In pointing pair");
		boolean foundOne = false;
		// Row pass: for each region and digit, counts the empty cells holding n in each of the
		// region's three rows.
		for (int region = 0; region < 9; region++) {
			regionQuad rq = regionList.get(region);
			for (int n = 1; n <= 9; n++) {
				int r1Count = 0, r2Count = 0, r3Count = 0;
				for (int r = rq.rLo; r <= rq.rHi; r++) {
					int digitCount = 0;
					for (int c = rq.cLo; c <= rq.cHi; c++) {
						if (emptyCell(r, c)) {
							ArrayList<Integer> can = candidateList.get(r * 9 + c);
							for (int ic = 0; ic < can.size(); ic++) {
								if (can.get(ic).intValue() == n) {
									digitCount++;
								}
							}
						}
					}
					// The middle row is the one that is neither rLo nor rHi.
					if (r == rq.rLo) {
						r1Count = digitCount;
					} else if (r == rq.rHi) {
						r3Count = digitCount;
					} else {
						r2Count = digitCount;
					}
				}
				int rowClean = -1;
				// n confined to one row of the region: one or more cells there and none in the
				// other two. Example: 5 only at (3,1) and (3,2) in region 3 gives rowClean 3.
				if (r1Count >= 1 && r2Count == 0 && r3Count == 0) {
					rowClean = rq.rLo;
				} else if (r1Count == 0 && r2Count >= 1 && r3Count == 0) {
					rowClean = rq.rLo + 1;
				} else if (r1Count == 0 && r2Count == 0 && r3Count >= 1) {
					rowClean = rq.rHi;
				}
				if (rowClean != -1) {
					// foundOne is set by the pattern itself, whether or not any list outside the
					// region held n.
					foundOne = true;
					// Remove n from all candidates of this row not in this region
					for (int cClean = 0; cClean < 9; cClean++) {
						if (cClean >= rq.cLo && cClean <= rq.cHi)
							continue; // do not remove from region
						ArrayList<Integer> can = candidateList.get(rowClean * 9 + cClean);
						// A list holds each digit at most once, so the loop needs to find and
						// remove n only once per list.
						for (int ci = 0; ci < can.size(); ci++) {
							if (can.get(ci) == n) {
								so("Row - Remove " + n);
								can.remove(ci);
							}
						}
					}
				}
			}
		}
		// Columns
		for (int region = 0; region < 9; region++) {
			regionQuad rq = regionList.get(region);
			for (int n = 1; n <= 9; n++) {
				int c1Count = 0, c2Count = 0, c3Count = 0;
				for (int c = rq.cLo; c <= rq.cHi; c++) {
					int digitCount = 0;
					for (int r = rq.rLo; r <= rq.rHi; r++) {
						if (emptyCell(r, c)) {
							ArrayList<Integer> can = candidateList.get(r * 9 + c);
							for (int ic = 0; ic < can.size(); ic++) {
								if (can.get(ic).intValue() == n) {
									digitCount++;
								}
							}
						}
					}
					if (c == rq.cLo) {
						c1Count = digitCount;
					} else if (c == rq.cHi) {
						c3Count = digitCount;
					} else {
						c2Count = digitCount;
					}
				}
				int colClean = -1;
				if (c1Count == 2 && c2Count == 0 && c3Count == 0) {
					colClean = rq.cLo;
				} else if (c1Count == 0 && c2Count == 2 && c3Count == 0) {
					colClean = rq.cLo + 1;
				} else if (c1Count == 0 && c2Count == 0 && c3Count == 2) {
					colClean = rq.cHi;
				}

				if (colClean != -1) {
					foundOne = true;
					for (int rClean = 0; rClean < 9; rClean++) {
						if (rClean >= rq.rLo && rClean <= rq.rHi)
							continue;
						ArrayList<Integer> can = candidateList.get(rClean * 9 + colClean);
						for (int ci = 0; ci < can.size(); ci++) {
							if (can.get(ci) == n) {
								can.remove(ci);
								so("Col removing " + n);
							}
						}
					}
				}
			}
		}
		// Box/line reduction: if a row of a region holds n twice and the rest of
		// that row does not hold n, remove n from the other rows of the region
		so("Box Reduction");
		for (int region = 0; region < 9; region++) {
			regionQuad rq = regionList.get(region);
			for (int n = 1; n <= 9; n++) {
				int r1Count = 0, r2Count = 0, r3Count = 0;
				for (int r = rq.rLo; r <= rq.rHi; r++) {
					int digitCount = 0;
					for (int c = rq.cLo; c <= rq.cHi; c++) {
						if (emptyCell(r, c)) {
							ArrayList<Integer> can = candidateList.get(r * 9 + c);
							for (int ic = 0; ic < can.size(); ic++) {
								if (can.get(ic).intValue() == n) {
									digitCount++;
								}
							}
						}
					}
					if (r == rq.rLo) {
						r1Count = digitCount;
					} else if (r == rq.rHi) {
						r3Count = digitCount;
					} else {
						r2Count = digitCount;
					}
				}
				// Rows are tried in order rLo, middle, rHi, and only the first row with exactly
				// two cells holding n is examined.
				int rowClean = -1;
				if (r1Count == 2) {
					rowClean = rq.rLo;
					boolean noMatch = true;
					// noMatch stays true only if no cell of that row outside the region lists n.
					for (int c = 0; c < 9; c++) {
						if (c >= rq.cLo && c <= rq.cHi)
							continue; // do not mark region counts
						ArrayList<Integer> can = candidateList.get(rowClean * 9 + c);
						for (int ci = 0; ci < can.size(); ci++) {
							if (can.get(ci) == n) {
								noMatch = false;
							}
						}
					}
					if (noMatch) {
						foundOne = true;
						for (int r = rq.rLo; r <= rq.rHi; r++) {
							if (r == rowClean)
								continue;
							for (int c = rq.cLo; c <= rq.cHi; c++) {
								ArrayList<Integer> can = candidateList.get(r * 9 + c);
								for (int ci = 0; ci < can.size(); ci++) {
									if (can.get(ci) == n) {
										so("Region removing " + n);
										can.remove(ci);
									}
								}
							}
						}
					}
				} else if (r2Count == 2) {
					rowClean = rq.rLo + 1;
					boolean noMatch = true;
					for (int c = 0; c < 9; c++) {
						if (c >= rq.cLo && c <= rq.cHi)
							continue; // do not mark region counts
						ArrayList<Integer> can = candidateList.get(rowClean * 9 + c);
						for (int ci = 0; ci < can.size(); ci++) {
							if (can.get(ci) == n) {
								noMatch = false;
							}
						}
					}
					if (noMatch) {
						foundOne = true;
						for (int r = rq.rLo; r <= rq.rHi; r++) {
							if (r == rowClean)
								continue;
							for (int c = rq.cLo; c <= rq.cHi; c++) {
								ArrayList<Integer> can = candidateList.get(r * 9 + c);
								for (int ci = 0; ci < can.size(); ci++) {
									if (can.get(ci) == n) {
										so("Region removing " + n);
										can.remove(ci);
									}
								}
							}
						}
					}
				} else if (r3Count == 2) {
					rowClean = rq.rHi;
					boolean noMatch = true;
					for (int c = 0; c < 9; c++) {
						if (c >= rq.cLo && c <= rq.cHi)
							continue; // do not mark region counts
						ArrayList<Integer> can = candidateList.get(rowClean * 9 + c);
						for (int ci = 0; ci < can.size(); ci++) {
							if (can.get(ci) == n) {
								noMatch = false;
							}
						}
					}
					if (noMatch) {
						foundOne = true;
						for (int r = rq.rLo; r <= rq.rHi; r++) {
							if (r == rowClean)
								continue;
							for (int c = rq.cLo; c <= rq.cHi; c++) {
								ArrayList<Integer> can = candidateList.get(r * 9 + c);
								for (int ci = 0; ci < can.size(); ci++) {
									if (can.get(ci) == n) {
										so("Region removing " + n);
										can.remove(ci);
									}
								}
							}
						}
					}
				}
			}
		}

		if (foundOne) {
			solveMsg.setText("Pointing Pair Found");
		} else {
			solveMsg.setText("No Pointing Pair Found");
		}
		// Writes the pruned lists back into the empty cells in the small font.
		showCleaned();
		so("exit pointing pair");
	}

	public enum typeRCR {
		ROW, COL, REGION
	};

	private void so(String s) { // used as short code for print line
		System.out.println(s);
	}

	private boolean emptyCell(int r, int c) {
		// A cell showing its candidates in the small font counts as empty
		if (cells[r][c].getText().equals(""))
			return true;
		// A small-font cell holds a candidate string like "137", not a digit. removeCandidates and
		// dumpData test the same size, so no other font in the grid may use arialP10's size.
		if (cells[r][c].getFont().getSize() == arialP10.getSize())
			return true;
		return false;
	}

	/**
	 * Reads the digits of the list on top of candidateStack and removes each from every empty cell
	 * of the unit not listed in candidateRowColArray. Example: a naked pair {2,7} at positions 1
	 * and 5 of a row removes 2 and 7 from the row's other empty cells. Skipping the matched cells
	 * also leaves the top list, one of theirs, unchanged while it is read.
	 */
	private void cleanCandidatesIn9(ArrayList<rcPair> nineCells, Stack<ArrayList<Integer>> candidateStack,
													ArrayList<rcPair> candidateRowColArray) {
		ArrayList<Integer> candidate1 = candidateStack.peek(); // Read, but do not remove

		// Remove the matching digits from every other empty cell of the row/col/region
		for (int cix = 0; cix < candidate1.size(); cix++) {
			Integer removeIt = candidate1.get(cix);
			for (int nineIx = 0; nineIx < 9; nineIx++) {
				rcPair mp = nineCells.get(nineIx);
				if (!emptyCell(mp.r, mp.c))
					continue;
				// See if this cell is on the "matching" list, not to be cleaned
				boolean good = true;
				for(int ixc = 0; ixc < candidateRowColArray.size(); ixc++) { 
					rcPair mpc = candidateRowColArray.get(ixc);
					if(mpc.r == mp.r && mpc.c == mp.c) {
						good = false;
					}
				}					
				if(good == true) {
					ArrayList<Integer> clean = candidateList.get(mp.r * 9 + mp.c);
					for (int cleanThis = 0; cleanThis < clean.size(); cleanThis++) {
						if (clean.get(cleanThis).intValue() == removeIt.intValue()) {
							so("Removing " + clean.get(cleanThis));
							clean.remove(cleanThis);
						}
					}
				}
			}
		}
	}

	/**
	 * Takes the cell at baseIndex; if its list has 2 to 4 digits, pushes every equal list of the
	 * unit and records those cells. When the number of equal lists matches the list size, as with
	 * three cells all holding {1,4,9}, it returns that size; otherwise 0, and the caller clears
	 * the stack and cell list.
	 */
	private int nTuple9(int baseIndex, ArrayList<rcPair> nineCells,
			Stack<ArrayList<Integer>> candidateStack, ArrayList<rcPair> candidateRowColArray) {
		rcPair mp1 = nineCells.get(baseIndex);
		ArrayList<Integer> baseCandidate = candidateList.get(mp1.r * 9 + mp1.c);
		int baseSize = baseCandidate.size();
		int sizeMatchCount = 0;
		if (baseSize == 2 || baseSize == 3 || baseSize == 4) {
		} else {
			baseSize = 0;
		}
		// Push all matching candidates of same length onto stack
		// If they "come out even" then clean the remainder of the
		// region/row/col of those numbers.
		if (baseSize != 0) {
			for (int nineIx = 0; nineIx < 9; nineIx++) {
				rcPair mp = nineCells.get(nineIx);
				ArrayList<Integer> nextCandidate = candidateList.get(mp.r * 9 + mp.c);
				int nextSize = nextCandidate.size();
				// Only lists of the same length are compared, and then position by position, which
				// relies on every list staying in ascending order.
				if (baseSize == nextSize) {
					boolean allMatch = true;
					for (int bcix = 0; bcix < baseSize; bcix++) {
						if (baseCandidate.get(bcix).intValue() != nextCandidate.get(bcix).intValue())
							allMatch = false;
					}
					if (allMatch) {
						sizeMatchCount++;
						candidateStack.push(nextCandidate);
						rcPair mprc = new rcPair(mp.r, mp.c);
						candidateRowColArray.add(mprc);
					}
				}
			} // end for nine

		}
		if (sizeMatchCount == baseSize && baseSize != 0) {
			Stack<ArrayList<Integer>> candidateStackTemp = new Stack<ArrayList<Integer>>();
			while (!candidateStack.empty()) {
				ArrayList<Integer> can = candidateStack.pop();
				candidateStackTemp.push(can);
			}
			while (!candidateStackTemp.empty()) {
				ArrayList<Integer> can = candidateStackTemp.pop();
				candidateStack.push(can);
			}
			return baseSize;
		}
		return 0;
	}

	public enum RCR {
		ROW, COL, REGION
	};

	/**
	 * Appends the nine cells of row, column or region rcr to nineCells in row-major order; it
	 * never clears the list, so callers clear it between units.
	 */
	private void get9CellsRowColRegion(RCR choice, int rcr, ArrayList<rcPair> nineCells) {
		if (choice == RCR.ROW) {
			for (int c = 0; c < 9; c++) {
				rcPair mp = new rcPair(rcr, c);
				nineCells.add(mp);
			}
		} else if (choice == RCR.COL) {
			for (int r = 0; r < 9; r++) {
				rcPair mp = new rcPair(r, rcr);
				nineCells.add(mp);
			}
		} else if (choice == RCR.REGION) {
			regionQuad mq = regionList.get(rcr);
			for (int r = mq.rLo; r <= mq.rHi; r++) {
				for (int c = mq.cLo; c <= mq.cHi; c++) {
					rcPair mp = new rcPair(r, c);
					nineCells.add(mp);
				}
			}
		}
	}

	/**
	 * Runs nTuple9 from each of the nine cells of every row, column and region; on a match the
	 * subset's digits are removed from the unit's other empty cells, and the lists are then
	 * written back to the board.
	 */
	private void nakedSubsets() {
		so("In Naked Subsets");
		boolean foundOne = false;
		if (redoCandidates) {
			doCandidates();
		}
		Stack<ArrayList<Integer>> candidateStack = new Stack<ArrayList<Integer>>();
		ArrayList<rcPair> candidateRowColArray = new ArrayList<rcPair>();
		boolean candidatesAllMatch = false;
		ArrayList<rcPair> nineCells = new ArrayList<rcPair>();

		for (int r = 0; r < 9; r++) {
			get9CellsRowColRegion(RCR.ROW, r, nineCells);

			for (int i = 0; i < 9; i++) { // iterate starting candidate
				int sizeOfMatchingCounts = nTuple9(i, nineCells, candidateStack, candidateRowColArray);// finds matches
				if (sizeOfMatchingCounts != 0) {
					foundOne = true;
					cleanCandidatesIn9(nineCells, candidateStack, candidateRowColArray); // removes matched digits from the other cells
				} else { // Clear the 2 stacks
					while (!candidateStack.empty())
						candidateStack.pop();
					candidateRowColArray.clear();
				}
			}
			nineCells.clear();
		}

		while (!candidateStack.empty())
			candidateStack.pop(); // Just in case//

		// cols
		for (int c = 0; c < 9; c++) {
			get9CellsRowColRegion(RCR.COL, c, nineCells);

			for (int i = 0; i < 9; i++) { // iterate starting candidate
				int sizeOfMatchingCounts = nTuple9(i, nineCells, candidateStack, candidateRowColArray);// finds matches
				if (sizeOfMatchingCounts != 0) {
					cleanCandidatesIn9(nineCells, candidateStack, candidateRowColArray);// removes matched digits from the other cells
					foundOne = true;
				} else { // Clear the 2 stacks
					while (!candidateStack.empty())
						candidateStack.pop();
					candidateRowColArray.clear();
				}
			}
			nineCells.clear();
		}
		// regions
		for (int rli = 0; rli < 9; rli++) {

			get9CellsRowColRegion(RCR.REGION, rli, nineCells);

			for (int i = 0; i < 9; i++) { // iterate starting candidate
				int sizeOfMatchingCounts = nTuple9(i, nineCells, candidateStack, candidateRowColArray);// finds matches
				if (sizeOfMatchingCounts != 0) {
					foundOne = true;
					cleanCandidatesIn9(nineCells, candidateStack, candidateRowColArray); // removes matched digits from the other cells
				} else { // Clear the 2 stacks
					while (!candidateStack.empty())
						candidateStack.pop();
					candidateRowColArray.clear();
				}
			}
			nineCells.clear();
		}// end region

		showCleaned();
		if (foundOne) {
			solveMsg.setText("Naked Subset Found");
		} else {
			solveMsg.setText("No Naked Subset Found");
		}
		so("Exiting Naked Subsets");
		showCleaned();
	}

	/**
	 * Lists every pair, triple and quad of positions 0-8 in nineCells whose cells are all empty,
	 * in increasing order. Example: with positions 0, 2 and 5 empty it gives pairs (0,2), (0,5),
	 * (2,5), the triple (0,2,5) and no quad. The local boolean array is separate from the cells
	 * field.
	 */
	private void findAll234Cells(ArrayList<my2> allPairsCells, ArrayList<my3> allTripsCells, ArrayList<my4> allQuadsCells,
			ArrayList<rcPair> nineCells) {
		// List every pair, triple and quad of empty cell indices in the nine cells
		boolean[] cells = new boolean[10];
		for (int i = 0; i < 9; i++)
			cells[i] = false;
		for (int iNine = 0; iNine < 9; iNine++) {
			rcPair c = nineCells.get(iNine);
			if (emptyCell(c.r, c.c))
				cells[iNine] = true;
		}

		for (int i = 0; i < 9; i++)
			for (int j = i + 1; j < 9; j++) {
				if (!cells[i] || !cells[j])
					continue;
				allPairsCells.add(new my2(i, j));
			}

		for (int i = 0; i < 9; i++)
			for (int j = i + 1; j < 9; j++) {
				for (int k = j + 1; k < 9; k++) {
					if (!cells[i] || !cells[j] || !cells[k])
						continue;
					allTripsCells.add(new my3(i, j, k));
				}
			}

		for (int i = 0; i < 9; i++)
			for (int j = i + 1; j < 9; j++)
				for (int k = j + 1; k < 9; k++)
					for (int m = k + 1; m < 9; m++) {
						if (!cells[i] || !cells[j] || !cells[k] || !cells[m])
							continue;
						allQuadsCells.add(new my4(i, j, k, m));
					}
	}

	/**
	 * Lists every pair, triple and quad of digits that appear in at least one empty cell's list of
	 * the unit, in increasing order; five such digits give 10 pairs, 10 triples and 5 quads.
	 */
	private void findAll234Nums(ArrayList<my2> allPairsNums, ArrayList<my3> allTripsNums, ArrayList<my4> allQuadsNums,
			ArrayList<rcPair> nineCells) {
		// List every pair, triple and quad of digits that are candidates in the nine cells
		boolean[] digits = new boolean[10];
		for (int i = 0; i < 10; i++)
			digits[i] = false;
		for (int iNine = 0; iNine < 9; iNine++) {
			rcPair c = nineCells.get(iNine);
			if (emptyCell(c.r, c.c)) {

				ArrayList<Integer> can = candidateList.get(c.r * 9 + c.c);
				for (int d = 1; d < 10; d++) {
					for (int ic = 0; ic < can.size(); ic++) {
						if (can.get(ic).intValue() == d) {
							digits[d] = true;
						}
					}
				}
			}
		}
		for (int i = 1; i <= 9; i++)
			for (int j = i + 1; j <= 9; j++) {
				if (!digits[i] || !digits[j])
					continue;
				allPairsNums.add(new my2(i, j));
			}

		for (int i = 1; i <= 9; i++)
			for (int j = i + 1; j <= 9; j++) {
				for (int k = j + 1; k <= 9; k++) {
					if (!digits[i] || !digits[j] || !digits[k])
						continue;
					allTripsNums.add(new my3(i, j, k));
				}
			}

		for (int i = 1; i <= 9; i++)
			for (int j = i + 1; j <= 9; j++)
				for (int k = j + 1; k <= 9; k++)
					for (int m = k + 1; m <= 9; m++) {
						if (!digits[i] || !digits[j] || !digits[k] || !digits[m])
							continue;
						allQuadsNums.add(new my4(i, j, k, m));
					}
	}

	/**
	 * Writes every ordering of permutationInputArray into permutationOutputArray from row
	 * permutationOutputArrayIndex onward, swapping each later element into position offset and
	 * recursing. Each swap is undone on return, so the input ends as it began. For {1,2,3} the
	 * rows come out 123, 132, 213, 231, 321, 312.
	 */
	private void permutate(int offset) {
		// One element left: the current arrangement is complete and is copied as a new row.
		if (permutationInputArray.length - offset == 1) {
			permutationOutputArray[permutationOutputArrayIndex] = new int[permutationInputArray.length];
			System.arraycopy(permutationInputArray, 0, permutationOutputArray[permutationOutputArrayIndex++], 0,
					permutationInputArray.length);
			return;
		}

		int a = permutationInputArray[offset];

		for (int i = offset; i < permutationInputArray.length; i++) {
			int b = permutationInputArray[i];

			permutationInputArray[i] = a;
			permutationInputArray[offset] = b;

			permutate(offset + 1);

			permutationInputArray[i] = b;
		}

		permutationInputArray[offset] = a;
	}

	/**
	 * A cell with its two candidates; xyWing builds one for each bivalue cell.
	 */
	private class rowColPair {
		public int r, c;
		public my2 p;

		rowColPair() {
			r = 0;
			c = 0;
			p = null;
		}

		rowColPair(int rin, int cin, my2 pin) {
			r = rin;
			c = cin;
			p = pin;
		}

		rowColPair(int rin, int cin, int p1, int p2) {
			r = rin;
			c = cin;
			p = new my2(p1, p2);
		}

		public String toString() {
			return "[" + r + "][" + c + "] " + p; // uses my2 toString, so like (1,2)
		}

		public boolean equals(rowColPair rcp) {
			return (r == rcp.r && c == rcp.c && p.a == rcp.p.a && p.b == rcp.p.b) ? true : false;
		}
	};

	/**
	 * n! by recursion with its base at n == 1, so n must be at least 1; for 4 it returns 24.
	 */
	private int numberOfPermutations(int n) {
		return n == 1 ? n : n * numberOfPermutations(n - 1);
	}

	/**
	 * Two column numbers with a digit pair.
	 */
	private class ColsPair {
		public int c1, c2;
		public my2 p;

		ColsPair() {
			c1 = 0;
			c2 = 0;
			p = null;
		}

		ColsPair(int rin, int cin, my2 pin) {
			c1 = rin;
			c2 = cin;
			p = pin;
		}

		ColsPair(int rin, int cin, int p1, int p2) {
			c1 = rin;
			c2 = cin;
			p = new my2(p1, p2);
		}

		public String toString() {
			return "[" + c1 + "][" + c2 + "] " + p; // uses my2 toString, so like (1,2)
		}

		public boolean equals(ColsPair rcp) {
			return (c1 == rcp.c1 && c2 == rcp.c2 && p.a == rcp.p.a && p.b == rcp.p.b) ? true : false;
		}
	};

	/**
	 * Looks for hidden subsets in one unit: digit pairs held by exactly two cells, then digit
	 * triples and quads confined to three or four cells, and strips every other digit from those
	 * cells' lists. Returns whether any was found and writes all lists back through showCleaned.
	 */
	private boolean findNinN(ArrayList<rcPair> nineCells) {
		ArrayList<my2> allPairsCells = new ArrayList<my2>();
		ArrayList<my3> allTripsCells = new ArrayList<my3>();
		ArrayList<my4> allQuadsCells = new ArrayList<my4>();

		ArrayList<my2> allPairsNums = new ArrayList<my2>();
		ArrayList<my3> allTripsNums = new ArrayList<my3>();
		ArrayList<my4> allQuadsNums = new ArrayList<my4>();
		boolean foundOne = false;

		findAll234Nums(allPairsNums, allTripsNums, allQuadsNums, nineCells);
		findAll234Cells(allPairsCells, allTripsCells, allQuadsCells, nineCells);

		// candidates holding both digits of the current pair
		Stack<ArrayList<Integer>> cStack = new Stack<ArrayList<Integer>>();

		for (int iPair = 0; iPair < allPairsNums.size(); iPair++) {
			my2 two = allPairsNums.get(iPair);
			int match2 = 0;
			int match1 = 0;

			// A pair is hidden when exactly two cells hold both digits and no other cell holds either
			for (int i = 0; i < 9; i++) {
				rcPair candidateCell = nineCells.get(i);
				if (!emptyCell(candidateCell.r, candidateCell.c)) {
					continue;
				}
				ArrayList<Integer> candidate = candidateList.get(candidateCell.r * 9 + candidateCell.c);
				int numMatching = 0;
				for (int iter = 0; iter < candidate.size(); iter++) {
					if (candidate.get(iter).intValue() == two.a || candidate.get(iter).intValue() == two.b) {
						numMatching++;
					}
				}
				// Two matches means the cell lists both digits, since a list holds each digit
				// once; one match means it lists only one of them.
				if (numMatching == 2) {
					match2++;
					cStack.push(candidate);
				} else if (numMatching == 1) {
					match1++;
				}

			}
			// Example: 4 and 8 only in cells {1,4,8} and {4,6,8}, with no other cell holding
			// either, leaves both cells as {4,8}.
			if (match2 == 2 && match1 == 0) {
				so(" HIDDEN SUBSET PAIR " + two.a + "," + two.b);
				foundOne = true;
				// Delete all digits other than our pair from the two matching candidates
				ArrayList<Integer> candidateToClean = null;
				// Digits to drop are gathered first and removed afterwards, so removals do not
				// disturb the scan of the list.
				while (!cStack.empty()) {
					Stack<Integer> cleanStack = new Stack<Integer>();
					candidateToClean = cStack.pop();
					for (int iClean = 0; iClean < candidateToClean.size(); iClean++) {
						if (candidateToClean.get(iClean).intValue() == two.a
								|| candidateToClean.get(iClean).intValue() == two.b) {
							continue;
						}
						cleanStack.push(candidateToClean.get(iClean));
					}

					// Now remove all those on the clean stack
					while (!cleanStack.empty()) {
						Integer I1 = cleanStack.pop();
						for (int ic = 0; ic < candidateToClean.size(); ic++) {
							if (I1.intValue() == candidateToClean.get(ic).intValue()) {
								candidateToClean.remove(ic);
							}
						}
					}
				}
			}
			// Emptied for every pair, whether or not it matched.
			cStack.clear();
		} // end allpairs
		int emptyCount = 0;
		for (int i = 0; i < 9; i++) {
			rcPair cell = nineCells.get(i);
			if (emptyCell(cell.r, cell.c))
				emptyCount++;
		}

		// Triples are tried only when at least four cells of the unit are empty.
		for (int iTripCellSet = 0; iTripCellSet < allTripsCells.size() && emptyCount >= 4; iTripCellSet++) {
			my3 threeCellIndices = allTripsCells.get(iTripCellSet);
			rcPair cells[] = new rcPair[3];
			cells[0] = nineCells.get(threeCellIndices.a);
			cells[1] = nineCells.get(threeCellIndices.b);
			cells[2] = nineCells.get(threeCellIndices.c);
			for (int iTripNumSet = 0; iTripNumSet < allTripsNums.size(); iTripNumSet++) {
				my3 three = allTripsNums.get(iTripNumSet);
				// If these digits show up elsewhere in the nine cells, this set cannot be used
				int nums[] = new int[3];
				nums[0] = three.a;
				nums[1] = three.b;
				nums[2] = three.c;
				boolean oneOutside = false;
				for (int i = 0; i < 9; i++) {
					rcPair cell = nineCells.get(i);
					// Identity comparison works because cells[] holds the same rcPair objects
					// taken from nineCells.
					if (cell == cells[0] || cell == cells[1] || cell == cells[2])
						continue;
					if (nInCandidates(cell.r, cell.c, nums[0]))
						oneOutside = true;
					if (nInCandidates(cell.r, cell.c, nums[1]))
						oneOutside = true;
					if (nInCandidates(cell.r, cell.c, nums[2]))
						oneOutside = true;
				}
				if (oneOutside)
					continue;
				// Fills the shared permutation fields; the output gets n!+1 rows, of which
				// permutate fills n!.
				permutationInputArray = new int[3];
				permutationOutputArrayIndex = 0;
				System.arraycopy(nums, 0, permutationInputArray, 0, 3);
				permutationOutputArray = new int[numberOfPermutations(permutationInputArray.length) + 1][];
				permutate(0);
				boolean oneInEach = false;
				// oneInEach becomes true when some ordering gives each of the three cells a
				// different one of the three digits, as with cells {2,5}, {5,9}, {2,9} and digits
				// 2, 5, 9.
				for (int pI = 0; pI < numberOfPermutations(permutationInputArray.length) && oneInEach == false; pI++) {
					// 6 permutations
					boolean threeMatch = true;
					for (int iN = 0; iN < 3; iN++) {// if any one does not match, the permutation is not a match
						if (!nInCandidates(cells[iN].r, cells[iN].c, permutationOutputArray[pI][iN])) {
							threeMatch = false;
						}
					}
					if (threeMatch == true) {
						oneInEach = true;
					}
				}
				if (oneInEach) {
					so("HIDDEN SUBSET Trip " + nums[0] + " " + nums[1] + " " + nums[2] + " @ " + cells[0] + " "
							+ cells[1] + " " + cells[2]);
					foundOne = true;
					// Every digit outside the triple is removed from the three cells;
					// removeNfromCandidate ignores digits that are absent.
					for (int iCellClean = 0; iCellClean < 3; iCellClean++) {
						for (int i = 1; i <= 9; i++) {
							if (i == nums[0] || i == nums[1] || i == nums[2])
								continue;
							removeNfromCandidate(cells[iCellClean].r, cells[iCellClean].c, i);
						}
					}
				}
			}
		}
		emptyCount = 0;
		for (int i = 0; i < 9; i++) {
			rcPair cell = nineCells.get(i);
			if (emptyCell(cell.r, cell.c))
				emptyCount++;
		}
		// Quads are tried only when five or six cells of the unit are empty.
		for (int iQuadCellSet = 0; iQuadCellSet < allQuadsCells.size() && emptyCount >= 5 && emptyCount < 7; iQuadCellSet++) {
			my4 fourCellIndices = allQuadsCells.get(iQuadCellSet);
			rcPair cells[] = new rcPair[4];
			cells[0] = nineCells.get(fourCellIndices.a);
			cells[1] = nineCells.get(fourCellIndices.b);
			cells[2] = nineCells.get(fourCellIndices.c);
			cells[3] = nineCells.get(fourCellIndices.d);
			for (int iQuadNumSet = 0; iQuadNumSet < allQuadsNums.size(); iQuadNumSet++) {
				my4 four = allQuadsNums.get(iQuadNumSet);
				// If these digits show up elsewhere in the nine cells, this set cannot be used
				int nums[] = new int[4];
				nums[0] = four.a;
				nums[1] = four.b;
				nums[2] = four.c;
				nums[3] = four.d;
				boolean oneOutside = false;
				for (int i = 0; i < 9; i++) {
					rcPair cell = nineCells.get(i);
					if (cell == cells[0] || cell == cells[1] || cell == cells[2] || cell == cells[3])
						continue;
					if (nInCandidates(cell.r, cell.c, nums[0]))
						oneOutside = true;
					if (nInCandidates(cell.r, cell.c, nums[1]))
						oneOutside = true;
					if (nInCandidates(cell.r, cell.c, nums[2]))
						oneOutside = true;
					if (nInCandidates(cell.r, cell.c, nums[3]))
						oneOutside = true;
				}
				if (oneOutside)
					continue;
				permutationInputArray = new int[4];
				permutationOutputArrayIndex = 0;
				System.arraycopy(nums, 0, permutationInputArray, 0, 4);
				permutationOutputArray = new int[numberOfPermutations(permutationInputArray.length) + 1][];
				permutate(0);
				boolean oneInEach = false;
				// 24 is 4!, the number of rows permutate produced for four digits.
				for (int pI = 0; pI < 24 && oneInEach == false; pI++) {
					// 24 permutations
					boolean fourMatch = true;
					for (int iN = 0; iN < 4; iN++) {// if any one does not match, the permutation is not a match
						if (!nInCandidates(cells[iN].r, cells[iN].c, permutationOutputArray[pI][iN])) {
							fourMatch = false;
						}
					}
					if (fourMatch == true) {
						oneInEach = true;
					}
				}
				if (oneInEach) {
					so("HIDDEN SUBSET QUAD" + nums[0] + " " + nums[1] + " " + nums[2] + " " + nums[3] + " @ "
							+ cells[0] + " " + cells[1] + " " + cells[2] + " " + cells[3] + " ");
					foundOne = true;
					for (int iCellClean = 0; iCellClean < 4; iCellClean++) {
						for (int i = 1; i <= 9; i++) {
							if (i == nums[0] || i == nums[1] || i == nums[2] || i == nums[3])
								continue;
							removeNfromCandidate(cells[iCellClean].r, cells[iCellClean].c, i);
						}
					}
				}
			}
		}
		showCleaned();
		return foundOne;
	}

	private class cols3Num {
		public int c1, c2, c3, n;

		cols3Num() {
			c1 = 0;
			c2 = 0;
			c3 = 0;
			n = 0;
		}

		cols3Num(int c1in, int c2in, int c3in, int nin) {
			c1 = c1in;
			c2 = c2in;
			c3 = c3in;
			n = nin;
		}

		public String toString() {
			return "[" + c1 + "][" + c2 + "][" + c3 + "]" + n;
		}

		public boolean equals(cols3Num rcp) {
			return (c1 == rcp.c1 && c2 == rcp.c2 && c3 == rcp.c3 && n == rcp.n) ? true : false;
		}
	};

	/**
	 * A list of columns with a digit; the constructor copies the given list into one of its own.
	 */
	private class colsArrayNum {
		public ArrayList<Integer> cols = new ArrayList<Integer>();
		public int n;

		colsArrayNum() {
			n = 0;
		}

		colsArrayNum(ArrayList<Integer> cin, int nin) {
			for (int cx = 0; cx < cin.size(); cx++) {
				cols.add(new Integer(cin.get(cx)));
			}
			n = nin;
		}

		public String toString() {
			return "cols " + cols + (" num ") + n;
		}

		/**
		 * Compares only the column lists, element by element; n is not compared.
		 */
		public boolean equals(colsArrayNum rcp) {
			if (rcp.cols.size() != cols.size())
				return false;
			boolean flag = true;
			for (int i = 0; i < cols.size(); i++) {
				if (!cols.get(i).equals(rcp.cols.get(i))) {
					flag = false;
				}
			}
			return flag;
		}
	};

	private class rows3Num {
		public int r1, r2, r3, n;

		rows3Num() {
			r1 = 0;
			r2 = 0;
			r3 = 0;
			n = 0;
		}

		rows3Num(int r1in, int r2in, int r3in, int nin) {
			r1 = r1in;
			r2 = r2in;
			r3 = r3in;
			n = nin;
		}

		public String toString() {
			return "[" + r1 + "][" + r2 + "][" + r3 + "]" + n;
		}

		public boolean equals(rows3Num rcp) {
			return (r1 == rcp.r1 && r2 == rcp.r2 && r3 == rcp.r3 && n == rcp.n) ? true : false;
		}
	};

	private class rowsArrayNum {
		public ArrayList<Integer> rows = new ArrayList<Integer>();
		public int n;

		rowsArrayNum() {
			n = 0;
		}

		rowsArrayNum(ArrayList<Integer> rin, int nin) {
			for (int rx = 0; rx < rin.size(); rx++) {
				rows.add(new Integer(rin.get(rx)));
			}
			n = nin;
		}

		public String toString() {
			return "rows " + rows + (" num ") + n;
		}

		/**
		 * Compares only the row lists, element by element; n is not compared.
		 */
		public boolean equals(rowsArrayNum rcp) {
			if (rcp.rows.size() != rows.size())
				return false;
			boolean flag = true;
			for (int i = 0; i < rows.size(); i++) {
				if (!rows.get(i).equals(rcp.rows.get(i))) {
					flag = false;
				}
			}
			return flag;
		}
	};

	/**
	 * Shows each empty cell's list as a digit string in the small font, so [1,3,7] becomes "137".
	 * A blank with an empty list keeps empty text but takes the small font; either way emptyCell
	 * still treats it as empty.
	 */
	private void showCleaned() {
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				if (emptyCell(r, c)) {
					cells[r][c].setFont(arialP10);
					ArrayList<Integer> ali = candidateList.get(r * 9 + c);
					String sl = "";
					for (int ix = 0; ix < ali.size(); ix++) {
						sl += ali.get(ix).intValue();
					}
					cells[r][c].setText(sl);
				}
			}
		}
	}

	/**
	 * Runs findNinN on each row, then each column, then each region, and reports whether any unit
	 * gave a subset; lists pruned in one unit are what later units read.
	 */
	private void hiddenSubsets() {
		boolean foundOne = false;
		boolean found = false;

		if (redoCandidates)
			doCandidates();
		ArrayList<rcPair> nineCells = new ArrayList<rcPair>();

		so("Enteringing Hidden Subset");

		for (int r = 0; r < 9; r++) {
			get9CellsRowColRegion(RCR.ROW, r, nineCells);

			found = findNinN(nineCells);
			if (found)
				foundOne = true;
			nineCells.clear();
		}

		for (int c = 0; c < 9; c++) {
			get9CellsRowColRegion(RCR.COL, c, nineCells);
			found = findNinN(nineCells);
			if (found)
				foundOne = true;
			nineCells.clear();
		}

		for (int rli = 0; rli < 9; rli++) {
			get9CellsRowColRegion(RCR.REGION, rli, nineCells);
			found = findNinN(nineCells);
			if (found)
				foundOne = true;
			nineCells.clear();
		}

		so("Exiting Hidden Subset");

		if (foundOne) {
			solveMsg.setText("Hidden Subset(s) Found");
		} else {
			solveMsg.setText("No Hidden Subset Found");
		}
		so("foundOne " + foundOne);
	}

	private class colsNum {
		public int c1, c2, n;

		colsNum() {
			c1 = 0;
			c2 = 0;
			n = 0;
		}

		colsNum(int c1in, int c2in, int nin) {
			c1 = c1in;
			c2 = c2in;
			n = nin;
		}

		public String toString() {
			return "[" + c1 + "][" + c2 + "] " + n;
		}

		public boolean equals(colsNum rcp) {
			return (c1 == rcp.c1 && c2 == rcp.c2 && n == rcp.n) ? true : false;
		}
	};

	private class rowsNum {
		public int r1, r2, n;

		rowsNum() {
			r1 = 0;
			r2 = 0;
			n = 0;
		}

		rowsNum(int r1in, int r2in, int nin) {
			r1 = r1in;
			r2 = r2in;
			n = nin;
		}

		public String toString() {
			return "[" + r1 + "][" + r2 + "] " + n;
		}

		public boolean equals(rowsNum rcp) {
			return (r1 == rcp.r1 && r2 == rcp.r2 && n == rcp.n) ? true : false;
		}
	};

	private class rowsColNum {
		public int n, r1, r2, c;

		rowsColNum() {
			n = 0;
			r1 = 0;
			r2 = 0;
			c = 0;
		}

		rowsColNum(int r1in, int r2in, int cin, int nin) {
			n = nin;
			r1 = r1in;
			r2 = r2in;
			c = cin;
		}

		public String toString() {
			return " rows " + r1 + "," + r2 + " col " + c + " n " + n;
		}

		public boolean equals(rowsColNum rnc) {
			return (r1 == rnc.r1 && r2 == rnc.r2 && c == rnc.c && n == rnc.n) ? true : false;
		}
	};

	/**
	 * A cell and a digit; the second constructor copies another instance field by field.
	 */
	private class rowColNum {
		public int r, c, n;

		rowColNum(int rin, int cin, int nin) {
			r = rin;
			c = cin;
			n = nin;
		}

		rowColNum(rowColNum p) {
			r = p.r;
			c = p.c;
			n = p.n;
		}

		public String toString() {
			return "r " + r + " c " + c + " n " + n;
		}

		public boolean equals(rowColNum rcn) {
			return (r == rcn.r && c == rcn.c && n == rcn.n) ? true : false;
		}
	};

	/**
	 * For each digit, first by rows and then by columns, maps which cells list it and searches for
	 * three lines whose occurrences fall in exactly three cross lines; n is then removed from
	 * those cross lines outside the three. Only the first swordfish per digit and direction is
	 * acted on.
	 */
	private void swordFish() {
		// Do rows, but positions do not have to be consecutive
		boolean foundOne = false;
		if (redoCandidates)
			doCandidates(); // DEBUG
		so(" SwordFish Enter");
		so(" SwordFish Rows");
		for (int n = 1; n <= 9; n++) {
			boolean swordFishNotFound = true;
			boolean[][] nRowCol = new boolean[9][9]; // either there or not
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					nRowCol[r][c] = nInCandidates(r, c, n);
				}
			}

			int[] colCount = new int[9]; // number of cells holding n in each row
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (nRowCol[r][c]) {
						colCount[r]++;
					}
				}
			}
			// rows holding n in at least two places
			int rowCount = 0;
			for (int ic = 0; ic < 9; ic++)
				if (colCount[ic] >= 2)
					rowCount++;
			if (rowCount >= 3) { // a swordfish needs three such rows
				// The search follows a cycle: row1 holds n in col1, row2 in col1 and col2, row3 in
				// col2 and col3, and row1 again in col3. Example: n=5 in rows 0, 4, 7 at columns
				// {1,6}, {1,3}, {3,6} closes it with col1=1, col2=3, col3=6.
				for (int irc = 0; irc < 9 && swordFishNotFound; irc++) {
					if (colCount[irc] >= 2) {
						int row1 = irc;
						for (int col1 = 0; col1 < 9 && swordFishNotFound; col1++) {
							if (nRowCol[row1][col1]) {
								for (int row2 = 0; row2 < 9 && swordFishNotFound; row2++) {
									if (row2 != row1) {
										if (colCount[row2] >= 2) {
											if (nRowCol[row2][col1]) {
												for (int col2 = 0; col2 < 9 && swordFishNotFound; col2++) {
													if (col2 != col1) {
														if (nRowCol[row2][col2]) {
															for (int row3 = 0; row3 < 9 && swordFishNotFound; row3++) {
																if (row3 != row1 && row3 != row2) {
																	if (nRowCol[row3][col2]) {
																		for (int col3 = 0; col3 < 9
																				&& swordFishNotFound; col3++) {
																			if (col3 != col1 && col3 != col2) {
																				if (nRowCol[row3][col3]
																						&& nRowCol[row1][col3]) {
																					// found one
																					boolean fish = true;
																					// The three rows must hold n nowhere outside the
																					// three columns.
																					for (int c = 0; c < 9; c++) {
																						if (c != col1 && c != col2
																								&& c != col3) {
																							if (nRowCol[row1][c]) {
																								fish = false;
																							}
																						}
																						if (c != col1 && c != col2
																								&& c != col3) {
																							if (nRowCol[row2][c]) {
																								fish = false;
																							}
																						}
																						if (c != col1 && c != col2
																								&& c != col3) {
																							if (nRowCol[row3][c]) {
																								fish = false;
																							}
																						}
																					}
																					if (fish) {
																						// Clearing the flag ends every search loop for this
																						// digit.
																						swordFishNotFound = false;
																						so("SWORDFISH rows " + row1
																								+ " " + row2 + " " + row3
																								+ " cols " + col1 + " "
																								+ col2 + " " + col3
																								+ " N= " + n);
																						foundOne = true;
																						// remove n from the three columns
																						// outside the three rows
																						for (int rClean = 0; rClean < 9; rClean++) {
																							if (rClean != row1
																									&& rClean != row2
																									&& rClean != row3) {
																								for (int cClean = 0; cClean < 9; cClean++) {
																									if (cClean == col1
																											|| cClean == col2
																											|| cClean == col3
																													&& nInCandidates(
																															rClean,
																															cClean,
																															n)) {
																										so(" REMOVING candidate["
																												+ rClean
																												+ "]["
																												+ cClean
																												+ "] = "
																												+ n);
																										removeNfromCandidate(
																												rClean,
																												cClean,
																												n);
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// swordfish by columns
		so(" SwordFish Cols");
		for (int n = 1; n <= 9; n++) {
			boolean swordFishNotFound = true;
			boolean[][] nRowCol = new boolean[9][9]; // either there or not
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					nRowCol[r][c] = nInCandidates(r, c, n);
				}
			}

			int[] rowCount = new int[9]; // number of cells holding n in each column
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 9; c++) {
					if (nRowCol[r][c]) {
						rowCount[c]++;
					}
				}
			}
			// columns holding n in at least two places
			int colCount = 0;
			for (int ic = 0; ic < 9; ic++)
				if (rowCount[ic] >= 2)
					colCount++;
			if (colCount >= 3) { // a swordfish needs three such columns
				// Same cycle with rows and columns exchanged: col1 via row1 to col2, via row2 to
				// col3, via row3 back to col1.
				for (int irc = 0; irc < 9 && swordFishNotFound; irc++) {
					if (rowCount[irc] >= 2) {
						int col1 = irc;
						for (int row1 = 0; row1 < 9 && swordFishNotFound; row1++) {
							if (nRowCol[row1][col1]) {
								for (int col2 = 0; col2 < 9 && swordFishNotFound; col2++) {
									if (col2 != col1) {
										if (rowCount[col2] >= 2) {
											if (nRowCol[row1][col2]) {
												for (int row2 = 0; row2 < 9 && swordFishNotFound; row2++) {
													if (row2 != row1) {
														if (nRowCol[row2][col2]) {
															for (int col3 = 0; col3 < 9 && swordFishNotFound; col3++) {
																if (col3 != col1 && col3 != col2) {
																	if (nRowCol[row2][col3]) {
																		for (int row3 = 0; row3 < 9 && swordFishNotFound; row3++) {
																			if (row3 != row1 && row3 != row2) {
																				if (nRowCol[row3][col3]
																						&& nRowCol[row3][col1]) {
																					// found one
																					boolean fish = true;
																					// The three columns must hold n nowhere outside the
																					// three rows.
																					for (int r = 0; r < 9; r++) {
																						if (r != row1 && r != row2
																								&& r != row3) {
																							if (nRowCol[r][col1]) {
																								fish = false;
																							}
																						}
																						if (r != row1 && r != row2
																								&& r != row3) {
																							if (nRowCol[r][col2]) {
																								fish = false;
																							}
																						}
																						if (r != row1 && r != row2
																								&& r != row3) {
																							if (nRowCol[r][col3]) {
																								fish = false;
																							}
																						}

																					}
																					if (fish) {
																						// remove n from the three rows
																						// outside the three columns
																						swordFishNotFound = false;
																						so("SWORDFISH cols " + col1
																								+ " " + col2 + " "
																								+ col3 + " rows " + row1
																								+ " " + row2 + " " + row3
																								+ " N= " + n);
																						foundOne = true;

																						// In columns outside the three, n is removed from
																						// the three rows.
																						for (int cClean = 0; cClean < 9; cClean++) {
																							if (cClean != col1
																									&& cClean != col2
																									&& cClean != col3) {
																								for (int rClean = 0; rClean < 9; rClean++) {
																									if (rClean == row1
																											|| rClean == row2
																											|| rClean == row3
																													&& nInCandidates(
																															rClean,
																															cClean,
																															n)) {
																										so(" REMOVING candidate["
																												+ rClean
																												+ "]["
																												+ cClean
																												+ "] = "
																												+ n);
																										removeNfromCandidate(
																												rClean,
																												cClean,
																												n);
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		so(" SwordFish Exit");
		showCleaned();
		if (foundOne) {
			solveMsg.setText("Sword Fish Found");
		} else {
			solveMsg.setText("No Sword Fish Found");
		}
	}

	/**
	 * True when digit n is in the list at r*9+c; an empty list gives false.
	 */
	private boolean nInCandidates(int r, int c, int n) {
		boolean found = false;
		ArrayList<Integer> candidate = candidateList.get(r * 9 + c);
		for (int i = 0; i < candidate.size(); i++) {
			if (candidate.get(i).intValue() == n)
				return true;
		}
		return found;
	}

	/**
	 * Removes the first n from the cell's list and stops; a list without n is left unchanged.
	 */
	private void removeNfromCandidate(int r, int c, int n) {
		ArrayList<Integer> candidate = candidateList.get(r * 9 + c);
		for (int i = 0; i < candidate.size(); i++) {
			if (candidate.get(i).intValue() == n) {
				candidate.remove(i);
				return;
			}
		}
		return;
	}

	/**
	 * For each digit, collects the rows where it appears in exactly two cells. When exactly two
	 * such rows exist and use the same two columns, n is removed from those columns in every other
	 * row; the same is then done with rows and columns exchanged.
	 */
	private void xWing() {
		// Look for 4 entries in 2 rows in 2 cols forming a rectangle
		boolean foundOne = false;
		if (redoCandidates)
			doCandidates();
		int cols[] = new int[2];
		ArrayList<my3> rccArray = new ArrayList<my3>();
		// ROWS
		for (int n = 1; n <= 9; n++) {
			int rCount = 0;
			for (int r = 0; r < 9; r++) {
				int numNInRow = 0;
				for (int c = 0; c < 9; c++) {
					if (nInCandidates(r, c, n)) {
						// Only the first two columns are recorded, but counting goes on, so a row
						// with three holders is not taken.
						if (numNInRow < 2) {
							cols[numNInRow] = c;
						}
						numNInRow++;
					}
				}
				if (numNInRow == 2) { // a row
					rccArray.add(new my3(r, cols[0], cols[1])); // row and 2 columns in this case
					rCount++;// two rows with size 2
				}
			}
			// Check that both rows use the same two columns
			if (rCount == 2) {
				// Example: n=3 only at columns 2 and 7 in rows 1 and 5 removes 3 from columns 2
				// and 7 in the other seven rows; with three or more two-cell rows the digit is
				// passed over.
				int col1 = rccArray.get(0).b;
				int col2 = rccArray.get(0).c;
				int row1 = rccArray.get(0).a;
				int row2 = rccArray.get(1).a;

				if (col1 == rccArray.get(1).b && col2 == rccArray.get(1).c) {
					so("X-Wing r1 " + row1 + " r2 " + row2 + " col1 " + col1 + " col2 " + col2 + " n " + n);
					foundOne = true;
					// remove n from the 2 columns except at row1 and row2
					for (int rClean = 0; rClean < 9; rClean++) {
						if (rClean == row1 || rClean == row2)
							continue;
						removeNfromCandidate(rClean, col1, n);
						removeNfromCandidate(rClean, col2, n);
					}
				}
			}
			// Cleared per digit so the next digit starts with no rows.
			rccArray.clear();
		}
		// COLS
		int rows[] = new int[2];
		ArrayList<my3> crrArray = new ArrayList<my3>();
		for (int n = 1; n <= 9; n++) {
			int cCount = 0;
			for (int c = 0; c < 9; c++) {
				int numNInCol = 0;
				for (int r = 0; r < 9; r++) {
					if (nInCandidates(r, c, n)) {
						if (numNInCol < 2) {
							rows[numNInCol] = r;
						}
						numNInCol++;
					}
				}
				if (numNInCol == 2) {
					crrArray.add(new my3(c, rows[0], rows[1]));
					cCount++;
				}
			}
			// Check that both columns use the same two rows
			if (cCount == 2) {
				int row1 = crrArray.get(0).b;
				int row2 = crrArray.get(0).c;
				int col1 = crrArray.get(0).a;
				int col2 = crrArray.get(1).a;
				if (row1 == crrArray.get(1).b && row2 == crrArray.get(1).c) {
					so("X-Wing c1 " + col1 + " c2 " + col2 + " row1 " + row1 + " row2 " + row2 + " n " + n);
					foundOne = true;
					// remove n from the 2 rows except at col1 and col2
					for (int cClean = 0; cClean < 9; cClean++) {
						if (cClean == col1 || cClean == col2)
							continue;
						removeNfromCandidate(row1, cClean, n);
						removeNfromCandidate(row2, cClean, n);
					}
				}
			}
			crrArray.clear();
		}
		if (foundOne) {
			solveMsg.setText("X-Wing Found");
		} else {
			solveMsg.setText("No X-Wing Found");
		}
		so("Exiting xWing");
		showCleaned();
	}

	/**
	 * XY-Wing: a pivot holding {x,y} sees a pincer A holding {x,z} and a pincer B holding {y,z}.
	 * Whichever digit the pivot takes, A or B is z, so z goes from every cell that sees both.
	 */
	private void xyWing() {
		so("Entering xyWing");
		boolean debug = true;
		boolean foundOne = false;
		if (redoCandidates)
			doCandidates();
		ArrayList<rcPair> nineCells = new ArrayList<rcPair>();
		// With debug set, these three loops only print the cells of each unit.
		for (int r = 0; r < 9; r++) {
			get9CellsRowColRegion(RCR.ROW, r, nineCells);
			if (debug)
				so("r = " + r + " nineCells " + nineCells);
			nineCells.clear();
		}
		for (int c = 0; c < 9; c++) {
			get9CellsRowColRegion(RCR.COL, c, nineCells);
			if (debug)
				so("c = " + c + " nineCells " + nineCells);
			nineCells.clear();
		}
		for (int i = 0; i < 9; i++) {
			get9CellsRowColRegion(RCR.REGION, i, nineCells);
			if (debug)
				so("i = " + i + " nineCells " + nineCells);
			nineCells.clear();
		}
		// the bivalue cells: empty cells whose list holds exactly two digits
		ArrayList<rowColPair> pairs = new ArrayList<rowColPair>();
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				ArrayList<Integer> can = candidateList.get(r * 9 + c);
				if (emptyCell(r, c) && can.size() == 2) {
					pairs.add(new rowColPair(r, c, can.get(0), can.get(1)));
				}
			}
		}
		for (int iPivot = 0; iPivot < pairs.size(); iPivot++) {
			for (int iA = 0; iA < pairs.size(); iA++) {
				for (int iB = 0; iB < pairs.size(); iB++) {
					rowColPair pivot = pairs.get(iPivot), a = pairs.get(iA), b = pairs.get(iB);
					// Identity comparison; each bivalue cell has its own rowColPair object.
					if (a == pivot || b == pivot || a == b)
						continue;
					// Both pincers must share a row, column or region with the pivot.
					if (!sharesUnit(pivot.r, pivot.c, a.r, a.c) || !sharesUnit(pivot.r, pivot.c, b.r, b.c))
						continue;
					int x = pivot.p.a, y = pivot.p.b;
					// A must hold x but not y, and B y but not x; z is the other digit of each
					if ((a.p.a != x && a.p.b != x) || a.p.a == y || a.p.b == y)
						continue;
					if ((b.p.a != y && b.p.b != y) || b.p.a == x || b.p.b == x)
						continue;
					// Example: pivot {2,7}, A {2,9}, B {7,9}: x = 2 and y = 7, A's other digit is
					// 9 and so is B's, so z = 9.
					int z = (a.p.a == x) ? a.p.b : a.p.a;
					if (z != ((b.p.a == y) ? b.p.b : b.p.a))
						continue;
					so("XY-Wing pivot " + pivot + " pincers " + a + " " + b + " z " + z);
					// Every cell seeing both pincers loses z; the pivot holds no z, so it is
					// untouched. Each wing is met twice with A and B swapped, and the second time
					// nothing is left to remove.
					for (int r = 0; r < 9; r++) {
						for (int c = 0; c < 9; c++) {
							if ((r == a.r && c == a.c) || (r == b.r && c == b.c))
								continue;
							if (sharesUnit(r, c, a.r, a.c) && sharesUnit(r, c, b.r, b.c) && nInCandidates(r, c, z)) {
								so(" REMOVING candidate[" + r + "][" + c + "] = " + z);
								removeNfromCandidate(r, c, z);
								foundOne = true;
							}
						}
					}
				}
			}
		}
		if (foundOne) {
			solveMsg.setText("XY-Wing Found");
		} else {
			solveMsg.setText("No XY-Wing Found");
		}

		so("Exiting xyWing");
		showCleaned();
		return;
	}

	/**
	 * True when (r1,c1) and (r2,c2) share a row, column or region.
	 */
	private boolean sharesUnit(int r1, int c1, int r2, int c2) {
		// Example: (1,4) and (2,5) differ in row and column, but 1/3 == 2/3 and 4/3 == 5/3, so
		// they share region 1.
		return r1 == r2 || c1 == c2 || (r1 / 3 == r2 / 3 && c1 / 3 == c2 / 3);
	}

	/**
	 * The board as 81 digits row by row, 0 for a blank or a cell showing candidates. Text that is
	 * not one digit reads as -1, which clashes with no digit.
	 */
	private int[] boardDigits() {
		int g[] = new int[81];
		// Example: text "7" sits at index 7 of the lookup string and reads as 7.
		for (int i = 0; i < 81; i++)
			if (!emptyCell(i / 9, i % 9))
				g[i] = "0123456789".indexOf(cells[i / 9][i % 9].getText());
		return g;
	}

	/**
	 * Counts the solutions of g, as boardDigits gives it, up to limit by backtracking on the blank
	 * where the fewest digits fit, and leaves g as it was. The first solution found is copied into
	 * solution unless that is null.
	 */
	private int countSolutions(int g[], int limit, int solution[]) {
		// First finds the blank with the fewest fitting digits, ending the scan early once a blank
		// with a single option, or none, turns up.
		int best = -1, fewest = 10;
		for (int i = 0; i < 81 && fewest > 1; i++) {
			if (g[i] != 0)
				continue;
			int n = 0;
			for (int t = 1; t <= 9; t++)
				if (digitFits(g, i, t))
					n++;
			if (n < fewest) {
				best = i;
				fewest = n;
			}
		}
		// No blank left: the grid counts as one solution, its filled digits taken as they stand.
		if (best < 0) {
			if (solution != null)
				System.arraycopy(g, 0, solution, 0, 81);
			return 1;
		}
		int found = 0;
		// A blank where nothing fits leaves found at 0, so that branch adds no solution. Each
		// recursive call gets only the remaining allowance limit - found; with limit 2, a second
		// solution ends the search.
		for (int t = 1; t <= 9 && found < limit; t++) {
			if (digitFits(g, best, t)) {
				g[best] = t;
				// Only the branch taken while found is 0 passes solution on, so the first solution
				// reached is the one copied.
				found += countSolutions(g, limit - found, found == 0 ? solution : null);
			}
		}
		// The chosen blank is reset to 0, handing g back unchanged.
		g[best] = 0;
		return found;
	}

	/**
	 * True when no cell of i's row, column or region holds t in g; k runs along each of the three.
	 */
	private boolean digitFits(int g[], int i, int t) {
		int r = i / 9, c = i % 9;
		// Cell i itself is part of the scan, so callers pass only blanks. Example: for i = 40 (row
		// 4, col 4), k = 5 reads the region cell (3 + 1, 3 + 2) = (4,5).
		for (int k = 0; k < 9; k++)
			if (g[r * 9 + k] == t || g[k * 9 + c] == t || g[(r / 3 * 3 + k / 3) * 9 + c / 3 * 3 + k % 3] == t)
				return false;
		return true;
	}

	/**
	 * Recomputes all 81 lists from the board without touching the display: a blank cell gets the
	 * digits passing rowOk, colOk and regionOk, any other cell an empty list. New Puzzle calls it
	 * so the technique buttons have lists to prune.
	 */
	private void buildCandidateList() {
		int r, c;
		rcPair p;
		for (int i = 0; i < 81; i++) {
			p = rowColList.get(i);
			r = p.r;
			c = p.c;
			candidateList.set(i, new ArrayList<Integer>());
			if (cells[r][c].getText().equals("")) {
				for (int t = 1; t <= 9; t++) {
					if (rowOk(t, r, c) && colOk(t, r, c) && regionOk(t, r, c)) {
						candidateList.get(i).add(new Integer(t));
					}
				}
			}
		}
	}

	/**
	 * Rebuilds and shows every blank's candidates: removeCandidates first turns earlier candidate
	 * displays back into blanks, then each blank gets the fitting digits both in its list and as
	 * its small-font text.
	 */
	private void doCandidates() {
		removeCandidates();
		// The new label is also the button's action command, so its next press arrives as Remove
		// Candidates.
		candidatesButton.setText("Remove Candidates");
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				if (cells[r][c].getText().equals("")) {
					// The small font goes on before any digit is appended, so rowOk, colOk and
					// regionOk for later cells see this cell as empty; otherwise a blank showing
					// the single candidate 5 would block 5 for its row.
					cells[r][c].setFont(arialP10);
					ArrayList<Integer> empty = new ArrayList<Integer>();
					candidateList.set(r * 9 + c, empty);
					for (int i = 1; i <= 9; i++) {
						if (rowOk(i, r, c) && colOk(i, r, c) && regionOk(i, r, c)) {
							cells[r][c].setText(cells[r][c].getText() + i);
							candidateList.get(r * 9 + c).add(new Integer(i));
						}
					}
				}
			}
		}
	}

	/**
	 * Each small-font cell is cleared to blank, returned to the big font and given an empty list;
	 * cells holding digits keep their lists. The button label returns to Candidates.
	 */
	private void removeCandidates() {
		candidatesButton.setText("Candidates");
		for (int r = 0; r < 9; r++) {
			for (int c = 0; c < 9; c++) {
				if (cells[r][c].getFont().getSize() == arialP10.getSize()) {
					cells[r][c].setFont(arialB20);
					cells[r][c].setText("");
					candidateList.set(r * 9 + c, new ArrayList<Integer>());
				}
			}
		}
	}

	/**
	 * Cycles level 0, 1, 2, 0 and updates the label; the new level applies to the next puzzle
	 * dealt.
	 */
	private void doDifficulty() {
		removeCandidates();
		if (level == 0) {
			level++;
			difficultyLabel.setText("Medium");
		} else if (level == 1) {
			level++;
			difficultyLabel.setText("Hard");
		} else if (level == 2) {
			level = 0;
			difficultyLabel.setText("Easy");
		}
	}

	/**
	 * Clears the board and holdSolution and makes every cell editable, with colouring off while
	 * givens are typed; the relabelled button routes its next press to endManualBoard.
	 */
	private void manualBoard() {
		manualButton.setText("End Manual Entry");
		resetBoard(true);
		colorEntries = false;
	}

	/**
	 * Every non-blank cell becomes a gray given, and the entered grid is stored in currentPuzzle, so
	 * Reset keeps it. holdSolution receives its solution, or only the givens when it has none.
	 */
	private void endManualBoard() {
		manualButton.setText("Manual Board Entry");
		colorEntries = true;

		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 9; c++) {
				if (!emptyCell(r, c)) {
					cells[r][c].setBackground(new Color(210, 210, 210));
					cells[r][c].setEditable(false);
				} else {
					cells[r][c].setText("");
					cells[r][c].setEditable(true);
					cells[r][c].setBackground(Color.white);
					cells[r][c].setForeground(Color.black);
				}
				holdSolution[r][c].setText(cells[r][c].getText());
				currentPuzzle[r][c].setText(cells[r][c].getText());
			}
		// A limit of 1 stops at the first solution, so a result of 1 means the grid is solvable,
		// not that it is unique; that solution then replaces the givens in holdSolution.
		int solution[] = new int[81];
		if (countSolutions(boardDigits(), 1, solution) == 1)
			for (int i = 0; i < 81; i++)
				holdSolution[i / 9][i % 9].setText("" + solution[i]);
	}

	/**
	 * For each digit, finds the regions where exactly two empty cells list it. When exactly two
	 * such regions exist and their cells pair up on the same two rows, or columns, n is removed
	 * from those lines outside both regions.
	 */
	private void blockBlockInteraction() {
		ArrayList<rcPair> nineCells = new ArrayList<rcPair>();
		so("block block interaction entered");
		boolean foundOne = false;
		for (int n = 1; n < 10; n++) {
			// If exactly two regions hold n in exactly two cells each, and those cells
			// line up on the same two rows (or columns), n cannot appear elsewhere on those lines
			ArrayList<Integer> regionN2 = new ArrayList<Integer>(); // regions holding n in EXACTLY 2 cells
			ArrayList<rcPair> nRCinRegion = new ArrayList<rcPair>();
			ArrayList<rcPair> nRCinRegionTemp = new ArrayList<rcPair>();

			for (int reg = 0; reg < 9; reg++) {
				nineCells.clear();
				get9CellsRowColRegion(RCR.REGION, reg, nineCells);
				int nCount = 0;
				for (int iNine = 0; iNine < nineCells.size(); iNine++) {
					rcPair candidateCell = nineCells.get(iNine);
					if (emptyCell(candidateCell.r, candidateCell.c) 
										&& nInCandidates(candidateCell.r, candidateCell.c, n)) {
						nRCinRegionTemp.add(new rcPair(candidateCell.r, candidateCell.c));
						nCount++;
					}
				}
				// Cells are appended in row-major order per region, so entries 0 and 1 come from
				// the first region and 2 and 3 from the second.
				if (nCount == 2) {
					regionN2.add(new Integer(reg));
					for (int rc = 0; rc < nRCinRegionTemp.size(); rc++) {
						nRCinRegion.add(new rcPair(nRCinRegionTemp.get(rc).r, nRCinRegionTemp.get(rc).c));
					}
				}
				nRCinRegionTemp.clear();
			}
			if (regionN2.size() == 2) {
				// Example: 6 at (0,1) and (2,2) in region 0 and at (0,4) and (2,5) in region 1
				// pairs rows 0 and 2, so 6 is removed from rows 0 and 2 in columns 6-8.
				if (nRCinRegion.get(0).r == nRCinRegion.get(2).r && nRCinRegion.get(1).r == nRCinRegion.get(3).r) {
					so("ROW INTERACTION DETECTED");
					foundOne = true;
					int row1 = nRCinRegion.get(0).r;
					int row2 = nRCinRegion.get(1).r;
					int region1 = regionN2.get(0);
					int region2 = regionN2.get(1);
					regionQuad mq1 = regionList.get(region1);
					regionQuad mq2 = regionList.get(region2);
					for (int cClean = 0; cClean < 9; cClean++) {
						if (cClean >= mq1.cLo && cClean <= mq1.cHi)
							continue;
						if (cClean >= mq2.cLo && cClean <= mq2.cHi)
							continue;
						so("Cleaning row 1 " + row1 + " row 2 " + row2 + " cClean " + cClean + " n " + n);
						removeNfromCandidate(row1, cClean, n);
						removeNfromCandidate(row2, cClean, n);
					}
				}
				// The row and column checks are independent, so both can fire for one digit.
				if (nRCinRegion.get(0).c == nRCinRegion.get(2).c && nRCinRegion.get(1).c == nRCinRegion.get(3).c) {
					so("COL INTERACTION DETECTED");
					foundOne = true;
					int col1 = nRCinRegion.get(0).c;
					int col2 = nRCinRegion.get(1).c;
					int region1 = regionN2.get(0);
					int region2 = regionN2.get(1);

					regionQuad mq1 = regionList.get(region1);
					regionQuad mq2 = regionList.get(region2);

					for (int rClean = 0; rClean < 9; rClean++) {
						if (rClean >= mq1.rLo && rClean <= mq1.rHi)
							continue;
						if (rClean >= mq2.rLo && rClean <= mq2.rHi)
							continue;
						so("Cleaning col 1 " + col1 + " col 2 " + col2 + " rClean " + rClean + " n " + n);
						removeNfromCandidate(rClean, col1, n);
						removeNfromCandidate(rClean, col2, n);
					}
				}
				nRCinRegion.clear();
			}
		}
		
		if (foundOne) {
			solveMsg.setText("Block Block Interaction Found");
		} else {
			solveMsg.setText("No Block Block Interaction Found");
		}
		showCleaned();
		so("block block interaction exiting");
	}

	/**
	 * Dispatches on the button label. New Puzzle runs three steps in order: generateFullBoard
	 * fills cells and holdSolution, createUserPuzzle blanks cells from that full grid, and
	 * buildCandidateList fills the lists the technique buttons read. Candidates and Manual Board
	 * Entry relabel themselves, so their second press arrives under the other label.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("New Puzzle")) {
			generateFullBoard();
			createUserPuzzle();
			buildCandidateList();
		} else if (e.getActionCommand().equals("Reset")) {
			resetToPuzzle();
		} else if (e.getActionCommand().equals("Hint")) {
			giveHint();
		} else if (e.getActionCommand().equals("Solve For Me")) {
			solveViaBackup();
		} else if (e.getActionCommand().equals("Am I Correct?")) {
			amICorrect();
		} else if (e.getActionCommand().equals("Candidates")) {
			doCandidates();
		} else if (e.getActionCommand().equals("Difficulty")) {
			doDifficulty();
		} else if (e.getActionCommand().equals("Remove Candidates")) {
			removeCandidates();
		} else if (e.getActionCommand().equals("Naked Single")) {
			nakedSingles();
		} else if (e.getActionCommand().equals("Hidden Single")) {
			hiddenSingles();
		} else if (e.getActionCommand().equals("Pointing Pair")) {
			pointingPair();
		} else if (e.getActionCommand().equals("Block Block Interaction")) {
			blockBlockInteraction();
		} else if (e.getActionCommand().equals("Naked Subsets")) {
			nakedSubsets();
		} else if (e.getActionCommand().equals("Hidden Subsets")) {
			hiddenSubsets();
		} else if (e.getActionCommand().equals("X-Wing")) {
			xWing();
		} else if (e.getActionCommand().equals("Swordfish")) {
			swordFish();
		} else if (e.getActionCommand().equals("XY-Wing")) {
			xyWing();
		} else if (e.getActionCommand().equals("Brute Force")) {
			bruteForce();
		} else if (e.getActionCommand().equals("Dump Board")) {
			dumpData();
		} else if (e.getActionCommand().equals("Board To File")) {
			dumpToFile();
		} else if (e.getActionCommand().equals("Manual Board Entry")) {
			manualBoard();
		} else if (e.getActionCommand().equals("End Manual Entry")) {
			endManualBoard();
		} else {
			// Any other command is only logged.
			so("cells action listener " + e);
		}
	} // e end actionPerformed
		
}// end class
