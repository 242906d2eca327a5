/*
 * Maps a numeric text id to a fixed display string for the language currently held in
 * Game.language, so menu labels, help pages, room names and life-purchase dialogs all come from
 * one place. The single static method first switches on the language, then on the id within that
 * language's table, and returns the first match directly. An id with no match in the chosen table,
 * or any id when the language value has no table, goes on to a shared switch that holds only the
 * language names. The class keeps no state of its own, and each call reads Game.language afresh,
 * so a change of language takes effect on the next call.
 */
package unnamed;

/**
 * Returns the text with the given id in the current language (0 English,
 * 2 German, 5 French, 6 Spanish); language names are the same in every
 * language, anything unknown gives an empty string.
 */
public final class LocalizedStrings {
    /**
     * The result comes from two nested lookups. The outer switch picks a per-language table and
     * the inner switch returns a literal for the id. Only when nothing matched does control reach
     * the shared language-name switch and then the empty-string fallback. Every value is a string
     * literal, so repeated calls with the same arguments return the same interned String instance
     * and allocate nothing. Callers get text with embedded newline characters and, for some ids,
     * placeholder tokens that this method leaves untouched.
     */
    public static String getString(int id) {
        // Game.language is read exactly once per call, at this switch. Only the values 0, 2, 5 and
        // 6 have tables, and any other value, including a negative one, goes to default. Adding a
        // language means adding a new case here with its own inner switch. Without one, that
        // language gets only the names for ids 12 to 19 and an empty string for everything else.
        switch (Game.language) {
            // English table. Its ids run 0 to 11 for menu and settings labels, 20 for the about
            // text, 21 to 57 for help, tutorial and mini-game messages, 58 to 91 for building and
            // room names, and 92 to 100 for life and SMS dialogs. The other three tables use the
            // same id layout. A new id has to be added to all four tables, or the languages that
            // lack it return an empty string for it.
            case 0:
                // Each matching case returns at once, so no case in these tables falls through to
                // the next. Java rejects two case labels with the same value in one switch, so an
                // id can appear at most once per language. An id with no label here, such as 12 to
                // 19, 51 or anything above 100, drops out of this switch to the break below.
                switch (id) {
                    case 0:
                        // Ids 0 to 11 are short labels with no newline characters. The longer
                        // texts from id 20 onward use a newline for a line break and a pair of
                        // newlines for an empty line between paragraphs.
                        return "Press any key";
                    case 1:
                        return "Enable Sound?";
                    case 2:
                        return "Quit the game?";
                    case 3:
                        return "More Games";
                    case 4:
                        return "Resume";
                    case 5:
                        return "New Game";
                    case 6:
                        return "Options";
                    case 7:
                        return "Help";
                    case 8:
                        return "About Game";
                    case 9:
                        return "Quit";
                    case 10:
                        return "Sound";
                    case 11:
                        // Id 11 labels the language setting. The names of the languages
                        // themselves, ids 12 to 19, are not in this table but resolve in the
                        // shared switch at the end, so the numbering here jumps from 11 to 20.
                        return "Language";

                    case 20:
                        // The about text for id 20 is written as a chain of + joins of literals.
                        // That is a compile-time constant expression, so the compiler folds it
                        // into one string and no joining happens at run time. Each newline ends a
                        // displayed line and each double newline leaves one empty line, so the
                        // English version yields 14 text lines in five blocks.
                        return "Little Pet Shop\n"
                                + "Version: 1.0\n\n"
                                + "Distributed by:\n"
                                + "© 2012 Example Publisher Ltd\n"
                                + "All rights reserved\n\n"
                                + "Example Street 1\n"
                                + "12345 Example City\n"
                                + "Germany\n\n"
                                + "Developed by:\n"
                                + "© 2012 Example Studio Ltd\n"
                                + "All rights reserved\n\n"
                                + "Support:\n"
                                + "support@publisher.example\n"
                                + "www.publisher.example";

                    case 21:
                        // The new-game warning of id 21 has two paragraphs split by a double
                        // newline: the warning, one empty line, then the question.
                        return "Warning! After starting a new game your current game progress and ranking will be lost.\n\nAre you sure you want to continue?";
                    case 22:
                        return "Introduction";
                    case 23:
                        // Id 23 holds three paragraphs separated by double newlines: the goal, how
                        // rooms are unlocked through mini-game missions, and a hint about the
                        // order of unlocking.
                        return "Start building the Pet Shop of your dreams and give fish, dogs, cats and small pets a new place to live!\n\nComplete missions in mini-games to unlock great new rooms.\n\nHint: Sometimes all other rooms must be placed in order to unlock a specific one.";

                    case 24:
                        return "First steps";
                    case 25:
                        // Ids 25 and 38 begin with the same welcome sentence. Id 38 is that
                        // sentence alone, while id 25 adds a second paragraph with the first
                        // building instruction.
                        return "Welcome to your pet shop!\n\nTo improve your Pet Shop and your rank, build a fish shop by selecting the big construction slot at the top!";

                    case 26:
                        return "Shop";
                    case 27:
                        // Ids 27 to 30 each describe one department and end in a tip paragraph
                        // about an effect on the mini-game or the ranking.
                        return "Develop your fish shop to get more exotic fish! Select an available room to buy it.\n\nTip: Get more exotic fish to get slightly more time during the mini game.";

                    case 28:
                        return "Here you can extend the variety of your dogs!\n\nTip: Cooler dogs increase the chance to get higher jokers in the minigame!";
                    case 29:
                        return "Add new types of cute cats to make your pet shop more appealing to your population\n\nTip: Cuter cats increase the chance to get more juwels of the same kind in the mini game!";
                    case 30:
                        // Several words here are joined by U+00A0 no-break spaces instead of
                        // ordinary spaces. A no-break space compares unequal to ' ', so text
                        // wrapping that breaks lines only at ' ' treats each joined run as a
                        // single word. The break before the tip is written as space, newline,
                        // space, newline, so the first line ends with a space and the middle line
                        // holds one space instead of being empty.
                        return "Increase\u00a0the income of\u00a0your\u00a0pet store\u00a0by improving\u00a0your\u00a0small pet\u00a0department! \n \n"
                                + "Tip: The small animal department gives you extra points in the worldwide ranking!";
                    case 31:
                        return "Fish Department";
                    case 32:
                        return "Dog Department";
                    case 33:
                        return "Cat Department";
                    case 34:
                        return "Accessoires & Food Department";
                    case 35:
                        // Ids 35 to 37 cover the mini-game. Ids 36 and 37 share their first
                        // sentence. Id 37 replaces the note about the top bar with a paragraph on
                        // losing a life when time runs out.
                        return "Mini Game";
                    case 36:
                        return "Switch around jewels to form a line of at least 3 of the same kind. You can review the remaining needed jewels at the top bar.";
                    case 37:
                        return "Switch around jewels to form a line of at least 3 of the same kind.\n\nIf the time runs out you will lose a life, but don't worry though as you can always get more lives!";

                    case 38:
                        return "Welcome to your pet shop!";
                    case 39:
                        return "Volume";
                    case 40:
                        return "At the top you can see your worldwide rank. Expand your pet shop to climb up the ranking and try to become Nr.1!";
                    case 41:
                        return "Exit to the pet shop";
                    case 42:
                        return "Quit to Main menu";
                    case 43:
                        return "Exit to your pet shop";
                    case 44:
                        return "Do you really want to quit the mini game?";
                    case 45:
                        return "Do you really want to quit the mini game? You will lose 1 life and your progress will be lost!";
                    case 46:
                        return "Uh oh, time's up! You lose!";
                    case 47:
                        return "Success!\n\nAll required jewels collected!";
                    case 48:
                        return "Collect:";
                    case 49:
                        return "Controls";
                    case 50:
                        // Id 50 describes controls for both touch and key devices, naming the
                        // number keys 2, 4, 6 and 8 for movement and 5 for confirming.
                        return "If your device has a touch screen then use it to interact. If not use left, right, up, down, fire and soft keys. Alternatively you can use 2, 4, 6, 8 keys to navigate and 5 to execute";
                    // Id 51 has no label in any table. getString(51) therefore falls through every
                    // language switch and the shared switch and returns an empty string.
                    case 52:
                        return "Get ready to start building the number one pet shop in the world and compete with players from around the world!";
                    case 53:
                        return "Congratulations!\n\nYou have fully developed your own pet shop and became number 1 in the ranking. Awesome!";
                    case 54:
                        // Id 54 is built from texts that also exist as separate ids: an opening
                        // sentence, the rules sentences of id 36, the time-out paragraph of id 37,
                        // and a closing line ending in a colon. Each piece ends in a double
                        // newline, so the four parts show as separate paragraphs. Editing id 36 or
                        // 37 does not change this copy; each copy must be edited separately to
                        // keep them alike.
                        return "Here you can collect your pet shop jewels to construct new rooms.\n\n"
                                + "Switch around jewels to form a line of at least 3 of the same kind. You can review the remaining needed jewels at the top bar.\n\n"
                                + "If the time runs out you will lose a life, but don't worry though as you can always get more lives!\n\n"
                                + "Here is what you need to do to build your first room:";
                    case 55:
                        // Id 55 is id 54 without the time-out paragraph, so it has three
                        // paragraphs instead of four. Its last line still ends in a colon.
                        return "Here you can collect your pet shop jewels to construct new rooms.\n\n"
                                + "Switch around jewels to form a line of at least 3 of the same kind. You can review the remaining needed jewels at the top bar.\n\n"
                                + "Here is what you need to do to build your first room:";

                    case 56:
                        // Ids 56 and 57 name a building plot and a construction site.
                        return "Building plot";
                    case 57:
                        return "Construction site";

                    /*
                     * Rooms
                     */
                    case 58:
                        // Ids 58 to 91 are names of buildings and rooms. Going by the English
                        // text, 58 to 64 are fish rooms and 65 and 66 are a fallow plot and a
                        // renovation. 67 to 73 are dog rooms, followed by 74 and 75 for land and
                        // reconstruction. 76 to 82 are cat rooms, followed by rubble at 83, and 84
                        // to 91 are tool, cash desk and shop stages.
                        return "Goldfish bowl";
                    case 59:
                        return "Goldfish aquarium";
                    case 60:
                        return "Fish farm";
                    case 61:
                        return "Light fish farm";
                    case 62:
                        return "Pond";
                    case 63:
                        return "Big pond";
                    case 64:
                        return "Fantastic spring";
                    case 65:
                        return "Fallow land";
                    case 66:
                        return "Renovation";
                    case 67:
                        return "Dog box";
                    case 68:
                        return "Dog zone";
                    case 69:
                        return "Dog shelter";
                    case 70:
                        return "Puppy Centre";
                    case 71:
                        return "Breeding station";
                    case 72:
                        return "Dog palace";
                    case 73:
                        return "Dog apartment";
                    case 74:
                        return "Precious building land";
                    case 75:
                        return "Reconstruction site";
                    case 76:
                        return "Small cat box";
                    case 77:
                        return "Cat box";
                    case 78:
                        return "Cat room";
                    case 79:
                        return "Cat family";
                    case 80:
                        return "Kittens playground";
                    case 81:
                        return "Cat loft";
                    case 82:
                        return "Royal cat suite";
                    case 83:
                        return "Building rubble";

                    case 84:
                        return "Tools";
                    case 85:
                        return "Cash desk";
                    case 86:
                        return "Starting of a business";
                    case 87:
                        return "Small business";
                    case 88:
                        return "Pet shop";
                    case 89:
                        return "Modern shop";
                    case 90:
                        return "Small pet shop";
                    case 91:
                        return "Big pet shop";

//dialog messages
                    case 92:
                        // From id 92 on, several texts contain the literal tokens _LIFES_ and
                        // _PRICE_. This method returns them unchanged, so any life count or price
                        // has to be put into the returned string. For example, replacing _LIFES_
                        // with 3 here gives 'You have 3 lives left'.
                        return "Uh oh, time's up! You lose!\n\nYou have _LIFES_ lives left. Don't give up and try again!";
                    case 93:
                        return "Oh no, you have no lives left! But don't give up and get _LIFES_ more lives now!";
                    case 94:
                        // Id 94 is id 93 with a price clause added, and each token appears once in
                        // it.
                        return "Oh no, you have no lives left! But don't give up and get _LIFES_ more lives now for only _PRICE_!";
                    case 95:
                        return "Cool, you have _LIFES_ more lives to continue building your pet shop and to become the rank leader!";
                    case 96:
                        // Ids 96 to 98 are status texts for sending an SMS: sent, failed, and in
                        // progress.
                        return "SMS sent";
                    case 97:
                        return "Failed to send SMS";
                    case 98:
                        return "Sending sms...";
                    case 99:
                        // The backslash-escaped double quotes put literal quote marks around OK in
                        // the returned text. Both tokens appear in this one message.
                        return "Please confirm and press \"OK\" that you would like to get _LIFES_ more lives to continue extanding your little Pet Shop. Try to become rank number 1 and refill your lives now for only _PRICE_?";
                    case 100:
                        // Id 100 is the highest id used in any table.
                        return "Worldwide rank";
                }
                // This break, like the matching ones after the other tables, keeps a miss from
                // falling into the next language's case. Without it, getString(51) in English
                // would run on into the German table before reaching the shared names.
                break;
            // German table. Like English, it has entries for ids 0 to 11, 20 to 50 and 52 to 100,
            // and none for 12 to 19 or 51.
            case 2:
                switch (id) {
                    case 0:
                        // The German, French and Spanish texts contain non-ASCII letters written
                        // directly in the source. The compiler must therefore read this file with
                        // the encoding it was saved in. A mismatch changes these letters in the
                        // returned strings without any compile error.
                        return "Beliebige Taste drücken";
                    case 1:
                        return "Ton einschalten?";
                    case 2:
                        return "Wirklich beenden?";
                    case 3:
                        return "Mehr Spiele";
                    case 4:
                        return "Weiter";
                    case 5:
                        return "Neues Spiel";
                    case 6:
                        return "Optionen";
                    case 7:
                        return "Hilfe";
                    case 8:
                        return "Impressum";
                    case 9:
                        return "Beenden";
                    case 10:
                        return "Ton";
                    case 11:
                        return "Sprache auswählen";
                    case 20:
                        // The German about text has the same 14-line, five-block layout as the
                        // English one; only the labels differ.
                        return "Little Pet Shop\n"
                                + "Version: 1.0\n\n"
                                + "Vertrieb durch:\n"
                                + "© 2012 Example Publisher Ltd\n"
                                + "All rights reserved\n\n"
                                + "Example Street 1\n"
                                + "12345 Example City\n"
                                + "Germany\n\n"
                                + "Entwickelt von:\n"
                                + "© 2012 Example Studio Ltd\n"
                                + "All rights reserved\n\n"
                                + "Fragen oder Probleme?\n"
                                + "support@publisher.example\n"
                                + "www.publisher.example";
                    case 21:
                        return "Achtung! Wenn du ein neues Spiel startest, werden dein aktueller Spielstand und dein Rang überschrieben!\n\nMöchtest du wirklich fortfahren?";
                    case 22:
                        return "Einführung";
                    case 23:
                        // The split here produces a newline, a single space and another newline.
                        // The empty line between the two paragraphs is therefore a line holding
                        // one space.
                        return "Bau den Tierladen deiner Träume und gib Hunden, Katzen, Fische und anderen Kleintieren ein neues Zuhause! Erfülle die Missionen in den Minispielen, um neue großartige Räume freizuschalten!\n "
                                + "\nHinweis: Manchmal sind neue Räume im jeweiligen Level erst verfügbar, nachdem du alle anderen Gegenstände im Level gekauft hast.";
                    case 24:
                        return "Erste Schritte";
                    case 25:
                        return "Willkommen in deiner Tierhandlung!\n\nVerbessere deine Tierhandlung und deinen Rang, indem du die Räume ausbaust. Wähle dazu den großen Bauplatz oben aus!";
                    case 26:
                        return "Shop";
                    case 27:
                        return "Erhalte exotischere Fische indem du deine Fischhandlung weiter ausbaust! Wähle einen verfügbaren Raum aus, um ihn zu kaufen.\n\nTipp: Exotischere Fische verschaffen dir ein wenig mehr Zeit im Minispiel!";
                    case 28:
                        return "Hier kannst du die Auswahl an Hunden rapide erhöhen.\n\nTipp: Coolere Hunde erhöhen die Chance auf stärkere Joker im Minispiel!";
                    case 29:
                        return "Um die Zufriedenheit deiner Kunden zu erhöhen, kannst du hier viele neue süße Katzenarten anbieten!\n\nTipp: Süßere Katzen erhöhen die Chance, mehr gleichfarbige Juwelen im Minispiel zu bekommen!";
                    case 30:
                        return "Steigere das Einkommen deiner Tierhandlung indem du deine Kleintierabteilung verbesserst!\n\nTipp: Die Kleintierabteilung gibt dir Extrapunkte im Ranking!";
                    case 31:
                        return "Fischhandlung";
                    case 32:
                        return "Hundeabteilung";
                    case 33:
                        return "Katzenabteilung";
                    case 34:
                        return "Zubehör- und Futterabteilung";
                    case 35:
                        return "Minispiel";
                    case 36:
                        return "Ordne durch geschicktes kombinieren mindestens 3 gleiche Juwelen horizontal oder vertikal an. Die benötigten Juwelen für einen neuen Raum kannst du oberhalb des Spielfeldes ablesen.";
                    case 37:
                        // The first piece ends with two newlines and the second begins with a
                        // third. This text therefore shows two empty lines before the time-out
                        // paragraph, one more than the English id 37.
                        return "Ordne durch geschicktes kombinieren mindestens 3 gleiche Juwelen horizontal oder vertikal an. Die benötigten Juwelen für einen neuen Raum kannst du oberhalb des Spielfeldes ablesen.\n\n"
                                + "\nLäuft die Zeit ab, wird dir ein Leben abgezogen. Aber keine Sorge, du kannst dir später jederzeit neue Leben besorgen!";

                    case 38:
                        return "Willkommen in deiner Tierhandlung!";
                    case 39:
                        return "Lautstärke";
                    case 40:
                        // Splitting a literal across + joins only keeps the source narrow. The
                        // folded result is one string with a single space between the two
                        // sentences.
                        return "Am oberen Rand des Bildschirms siehst du deinen weltweiten Rang. "
                                + "Baue mehr Räume aus, um im Rang zu steigen und die Nr. 1 zu werden!";
                    case 41:
                        return "Zurück zur Tierhandlung";
                    case 42:
                        return "Zum Hauptmenü";
                    case 43:
                        return "Zurück zum Tierladen";
                    case 44:
                        return "Willst du das Minispiel wirklich beenden?";
                    case 45:
                        return "Wenn du das Minispiel beendest, verlierst du 1 Leben und dein Fortschritt wird zurückgesetzt!\n\nWirklich beenden?";
                    case 46:
                        return "Uh oh, Zeit abgelaufen! Leider verloren!";
                    case 47:
                        return "Gewonnen!\n\nAlle erforderlichen Juwelen wurden eingesammelt!";
                    case 48:
                        return "Sammle:";
                    case 49:
                        return "Steuerung";
                    case 50:
                        // The three pieces join without newlines, so the displayed text is one
                        // paragraph that wraps as a whole.
                        return "Falls ihr Handy einen Touchscreen besitzt, dann benutzen sie diesen zur Interaktion. "
                                + "Verwenden sie ansonsten die Tasten Links, Rechts, Oben, Unten, Eingabe sowie die Softkeys. "
                                + "Alternativ können sie die Tasten, 2,4,6 und 8 zur Navigation und die Taste 5 zur Eingabe verwenden.";
                    case 52:
                        return "Beginne nun deine Karriere als Tierhändler und werde die weltweite Nummer 1!";
                    case 53:
                        return "Glückwunsch!\n\nDu hast deine Tierhandlung komplett ausgebaut und bist nun die weltweite Nummer 1! Großartig!";
                    case 54:
                        return "Hier kannst du Juwelen für deine neuen Räume sammeln.\n\n"
                                + "Ordne mindestens 3 gleiche Juwelen horizontal oder vertikal an. Die benötigten Juwelen für einen neuen Raum kannst du oberhalb des Spielfeldes ablesen.\n\n"
                                + "Läuft die Zeit ab, wird dir ein Leben abgezogen. Aber keine Sorge, du kannst dir später jederzeit neue Leben besorgen!\n\n"
                                + "Sammle folgendes, um deinen ersten Raum zu bauen:";
                    case 55:
                        return "Hier kannst du Juwelen für deine neuen Räume sammeln.\n\n"
                                + "Ordne mindestens 3 gleiche Juwelen horizontal oder vertikal an. Die benötigten Juwelen für einen neuen Raum kannst du oberhalb des Spielfeldes ablesen.\n\n"
                                + "Sammele folgendes, um deinen ersten Raum zu bauen:";

                    case 56:
                        return "Baugrund";
                    case 57:
                        return "Baustelle";
                    case 58:
                        return "Goldfischglas";
                    case 59:
                        return "Goldfischaquarium";
                    case 60:
                        return "Fischhaus";
                    case 61:
                        return "Helles Fischhaus";
                    case 62:
                        return "Teich";
                    case 63:
                        return "Großer Tümpel";
                    case 64:
                        return "Traumhafte Quelle";
                    case 65:
                        return "Brachland";
                    case 66:
                        return "Umbau";
                    case 67:
                        return "Hundebox";
                    case 68:
                        return "Hundetreff";
                    case 69:
                        return "Hundeheim";
                    case 70:
                        return "Hundestation";
                    case 71:
                        return "Hundeaufzucht";
                    case 72:
                        return "Hundepalais";
                    case 73:
                        return "Hundeapartment";
                    case 74:
                        return "Kostbares Bauland";
                    case 75:
                        // This is the same word as id 66, so in German these two ids cannot be
                        // told apart by their text, while the English table gives them different
                        // names. Returned text alone therefore cannot be mapped back to a unique
                        // id.
                        return "Umbau";
                    case 76:
                        return "Kleine Katzenbox";
                    case 77:
                        return "Katzenbox";
                    case 78:
                        return "Katzenstube";
                    case 79:
                        return "Katzenfamilie";
                    case 80:
                        return "Kätzchenspielplatz";
                    case 81:
                        return "Katzenloft";
                    case 82:
                        return "Royale Katzensuite";
                    case 83:
                        return "Bauschutt";
                    case 84:
                        return "Handwerkszeug";
                    case 85:
                        return "Kasse";
                    case 86:
                        return "Geschäftsbeginn";
                    case 87:
                        return "Kleines Geschäft";
                    case 88:
                        return "Kleintiergeschäft";
                    case 89:
                        return "Modernes Geschäft";
                    case 90:
                        return "Kleine Tierhandlung";
                    case 91:
                        return "Große Tierhandlung";

//dialog messages
                    case 92:
                        // In all four tables the dialog texts keep the tokens in the same ids:
                        // _LIFES_ in 92 to 95 and 99, and _PRICE_ in 94 and 99. The same
                        // replacement of both tokens therefore applies to every language's text.
                        return "Verloren, die Zeit ist abgelaufen!\n\nDu hast _LIFES_ Leben übrig. Gib nicht auf und versuche es noch einmal!";
                    case 93:
                        return "Mist, das war dein letztes Leben! Gib nicht auf und hole dir jetzt _LIFES_ weitere Leben!";
                    case 94:
                        return "Mist, das war dein letztes Leben! Gib nicht auf und hole dir jetzt _LIFES_ weitere Leben für nur _PRICE_!";
                    case 95:
                        return "Cool, du hast _LIFES_ weitere Leben erhalten, um deinen Tierladen weiter auszubauen!";
                    case 96:
                        return "SMS geschickt";
                    case 97:
                        return "Fehler beim Senden der SMS";
                    case 98:
                        return "SMS wird gesendet.";
                    case 99:
                        return "Bitte bestätige und drücke \"OK“, um _LIFES_ weitere Leben zu erhalten und deinen Tierladen weiter auszubauen. Werde die Nummer 1 und hol dir mehr Leben für nur _PRICE_!";
                    case 100:
                        return "Weltweiter Rang";
                }
                break;
            // French table, with entries for the same ids as the English and German tables.
            case 5:
                switch (id) {
                    case 0:
                        return "Appuyez sur une touche";
                    case 1:
                        return "Voulez-vous activer le son?";
                    case 2:
                        return "Voulez-vous quitter le jeu?";
                    case 3:
                        return "Plus de jeux";
                    case 4:
                        return "Recommencer";
                    case 5:
                        return "Nouveau jeu";
                    case 6:
                        return "Options";
                    case 7:
                        return "Aide";
                    case 8:
                        return "A propos de";
                    case 9:
                        return "Quitter";
                    case 10:
                        return "Son";
                    case 11:
                        return "Langue";

                    case 20:
                        // The French about text has no empty line after the version line and puts
                        // the support question and the mail address on one line. It has 13 text
                        // lines in four blocks, against 14 in five for English, so layouts cannot
                        // assume a fixed line count for id 20.
                        return "Mes z'animaux\n"
                                + "Version: 1.0\n"
                                + "Distribué par:\n"
                                + "© 2012 Example Publisher Ltd\n"
                                + "All rights reserved\n\n"
                                + "Example Street 1\n"
                                + "12345 Example City\n"
                                + "Allemagne\n\n"
                                + "Développé par:\n"
                                + "© 2012 Example Studio Ltd\n"
                                + "All rights reserved\n\n"
                                + "Questions, problèmes ? support@publisher.example\n"
                                + "www.publisher.example";

                    case 21:
                        return "Attention! Recommencer vous fera perdre votre progression et votre classement actuels dans le jeu.\n\nEtes-vous sûr de vouloir continuer?";
                    case 22:
                        return "Introduction";
                    case 23:
                        // The three French paragraphs are joined by double newlines, matching the
                        // layout of the English id 23.
                        return "Commencez à construire l'animalerie de vos rêves et offrez aux poissons, chiens, chats et petits animaux, un nouveau lieu de vie!\n\n"
                                + "Terminez les missions et les mini-jeux pour débloquer de nouvelles pièces.\n\n"
                                + "Astuces: Certaines pièces doivent parfois être placées dans un certain ordre pour en débloquer de nouvelles.";
                    case 24:
                        return "Premiers pas";
                    case 25:
                        return "Bienvenue dans votre animalerie!\n\nPour développer votre animalerie et votre classement, construisez un magasin de poissons en sélectionnant l'espace de grande construction en haut!";
                    case 26:
                        return "Magasin";
                    case 27:
                        return "Développez votre magasin de poissons pour obtenir des poissons exotiques! Sélectionnez une pièce disponible pour l'acheter.\n\n"
                                + "Astuce: Obtenez plus de poissons exotiques pour obtenir du temps supplémentaire dans les mini-jeux.";
                    case 28:
                        return "Vous pouvez ici développer la variété de vos chiens!\n\n"
                                + "Conseil: Des chiens plus cools augmentent les chances d'obtenir des jokers plus intéressants dans les mini-jeux!";
                    case 29:
                        return "Ajoutez de nouvelles espèces de chats mignons pour rendre votre animalerie plus attractive.\n\n"
                                + "Astuce: Des chats plus mignons augmentent les chances d'obtenir plus de pierres précieuses de même couleur dans les mini-jeux!";
                    case 30:
                        return "Augmentez les revenus de votre animalerie en développant la section des petits animaux!\n\n"
                                + "Astuces: La section des petits animaux vous donne des points supplémentaires dans le classement mondial!";
                    case 31:
                        return "Magasin de poissons";
                    case 32:
                        return "Niche du chien";
                    case 33:
                        return "Panier à chat";
                    case 34:
                        return "Petits animaux";
                    case 35:
                        return "Mini-jeu";
                    case 36:
                        return "Déplacez les pierres précieuses pour former une ligne d'au moins 3 du même genre. Vous pouvez voir les pierres précieuses nécessaires restantes dans la barre en haut de l'écran.";
                    case 37:
                        return "Déplacez les pierres précieuses pour former une ligne d'au moins 3 du même genre.\n\n"
                                + "Si le temps s'écoule complètement, vous perdrez des points de vie, mais pas de soucis, vous pourrez toujours les regagner plus tard!";

                    case 38:
                        return "Bienvenue dans votre animalerie!";
                    case 39:
                        return "Volume";
                    case 40:
                        return "Vous pouvez voir en haut votre classement au niveau mondial. Développez votre animalerie pour progresser et devenir le nouveau numéro 1.";
                    case 41:
                        return "Retour au magasin";
                    case 42:
                        return "Quitter et revenir au menu principal";
                    case 43:
                        return "Retour dans votre magasin";
                    case 44:
                        return "Voulez-vous vraiment quitter le mini-jeu?";
                    case 45:
                        return "Voulez-vous vraiment quitter le mini-jeu? Vous perdrez 1 point de vie et votre progression sera perdue!";
                    case 46:
                        return "Perdu! Le temps est écoulé!";
                    case 47:
                        return "Réussi!\n\nToutes les pierres précieuses nécessaires sont réunies!";
                    case 48:
                        return "Ramassez:";
                    case 49:
                        return "Commandes";
                    case 50:
                        return "Si votre téléphone est tactile, utilisez cette fonction. Si ce n'est pas le cas, utilisez les touches gauche, droite, haut, bas, Action ainsi que les touches dynamiques. "
                                + "Sinon, vous pouvez utiliser les touches 2, 4, 6, 8 pour la navigation et 5 pour confirmer.";
                    case 52:
                        return "Préparez-vous à construire l'animalerie numéro 1 et affrontez des concurrents du monde entier!";
                    case 53:
                        return "Félicitations!\n\nVous avez développé votre magasin et il est devenu le numéro 1 du classement. Génial!";
                    case 54:
                        return "Vous pouvez amasser ici les pierres précieuses nécessaires pour construire de nouvelles pièces.\n\n"
                                + "Déplacez les pierres précieuses pour former une ligne d'au moins 3 du même genre. Vous pouvez voir les pierres précieuses nécessaires restantes dans la barre en haut de l'écran.\n\n"
                                + "Si le temps s'écoule complètement, vous perdrez des points de vie, mais pas de soucis, vous pourrez toujours les regagner plus tard!\n\n"
                                + "Voilà ce dont vous aurez besoin pour construire votre première pièce:";
                    case 55:
                        return "Vous pouvez amasser ici les pierres précieuses nécessaires pour construire de nouvelles pièces.\n\n"
                                + "Déplacez les pierres précieuses pour former une ligne d'au moins 3 du même genre. Vous pouvez voir les pierres précieuses nécessaires restantes dans la barre en haut de l'écran.\n\n"
                                + "Voilà ce dont vous aurez besoin pour construire votre première pièce:";

                    case 56:
                        return "Terrain constructible";
                    case 57:
                        return "Site de construction";

                    /*
                     * Rooms
                     */
                    case 58:
                        return "Bocal à poissons rouges";
                    case 59:
                        return "Aquarium à poissons rouges";
                    case 60:
                        return "Ferme piscicole";
                    case 61:
                        return "Petite ferme piscicole";
                    case 62:
                        return "Mare";
                    case 63:
                        return "Etang";
                    case 64:
                        return "Etang fantastique";
                    case 65:
                        return "Jachère";
                    case 66:
                        return "Rénovation";
                    case 67:
                        return "Box des chiens";
                    case 68:
                        return "Zone des chiens";
                    case 69:
                        return "Abris des chiens";
                    case 70:
                        return "Pépinière de chiens";
                    case 71:
                        return "Ferme d'élevage";
                    case 72:
                        return "Palace pour chiens";
                    case 73:
                        return "Appartements pour chien";
                    case 74:
                        return "Terrain de grande valeur";
                    case 75:
                        return "Sac de ciment";
                    case 76:
                        return "Petite boîte à chats";
                    case 77:
                        return "Boîte à chats";
                    case 78:
                        return "Chambre des chats";
                    case 79:
                        return "Famille chats";
                    case 80:
                        return "Terrains de jeu des chats";
                    case 81:
                        return "Loft des chats";
                    case 82:
                        return "Suite royale pour chats";
                    case 83:
                        return "Décombres";

                    case 84:
                        return "Outils";
                    case 85:
                        return "Caisse enregistreuse";
                    case 86:
                        return "Lancement d'une entreprise";
                    case 87:
                        return "Petite entreprise";
                    case 88:
                        return "Animalerie";
                    case 89:
                        return "Magasin moderne";
                    case 90:
                        return "Petite animalerie";
                    case 91:
                        return "Animalerie importante";

//dialog messages
                    case 92:
                        return "Hoho, le temps est écoulé! Vous avez perdu!\n\nVous avez encore _LIFES_ Ne vous découragez pas et réessayez!";
                    case 93:
                        return "Oh non! Vous n'avez plus de vies. Obtenez plus de _LIFES_ vies maintenant!";
                    case 94:
                        return "Oh non! Vous n'avez plus de vies. Obtenez plus de _LIFES_ vies pour seulement _PRICE_!";
                    case 95:
                        return "Cool, vous avez _LIFES_ vies en plus pour continuer de développer votre animalerie et devenir le numéro 1.";
                    case 96:
                        return "SMS envoyé";
                    case 97:
                        return "Echec de l'envoi du SMS";
                    case 98:
                        return "Envoi SMS...";
                    case 99:
                        // Unlike English and Spanish, the French id 99 has no quotes around OK;
                        // its text still contains both tokens.
                        return "Confirmez en appuyant sur OK que vous souhaitez avoir _LIFES_ en plus et ainsi pouvoir continuer à construire votre ville. Essaiyez de devenir le numéro 1 et rechargez votre nombre de vies pour seulement _PRICE_?";
                    case 100:
                        return "Classement mondial";
                }
                break;
            // Spanish table, covering the same ids as the other three. The shared names and the
            // empty-string fallback below apply to it in the same way.
            case 6:
                switch (id) {
                    case 0:
                        // Id 0 here is a single word, much shorter than in the other tables. Space
                        // reserved for any id has to fit the longest language's text.
                        return "Saltar";
                    case 1:
                        return "Poner sonido?";
                    case 2:
                        return "Salir del juego?";
                    case 3:
                        return "Más juegos";
                    case 4:
                        return "Reanudar";
                    case 5:
                        return "Nueva partida";
                    case 6:
                        return "Opciones";
                    case 7:
                        return "Ayuda";
                    case 8:
                        return "Acerca de";
                    case 9:
                        return "Salir";
                    case 10:
                        return "Sonido";
                    case 11:
                        return "Idioma";

                    case 20:
                        // The Spanish about text keeps the 14-line, five-block layout of the
                        // English one.
                        return "Little Pet Shop\n"
                                + "Version: 1.0\n\n"
                                + "Distribuido por:\n"
                                + "© 2012 Example Publisher Ltd\n"
                                + "Todos los derechos reservados.\n\n"
                                + "Example Street 1\n"
                                + "12345 Example City\n"
                                + "Germany\n\n"
                                + "Desarrollado por:\n"
                                + "© 2012 Example Studio Ltd\n"
                                + "All rights reserved\n\n"
                                + "Problemas o Preguntas?\n"
                                + "support@publisher.example\n"
                                + "www.publisher.example";

                    case 21:
                        return "¡Atención! Si usted comienza un nuevo juego, información sobre el juego en curso y el ranking se perderán.\n\n¿Está seguro que desea continuar?";
                    case 22:
                        return "Intriducción";
                    case 23:
                        // Unlike the English id 23, this entry has no newline characters, so all
                        // three parts display as one paragraph. The same holds for ids 25, 28, 29
                        // and 54 to 55 in this table.
                        return "Comience a construir la tienda de mascotas de tus sueños y darle a los peces, perros, gatos y pequeños animales de compañía un nuevo lugar para vivir! Completa las misiones en el mini-juegos para desbloquear nuevas habitaciones grandes. Sugerencia: A veces todas las demás habitaciones se debe colocaren orden con el fin de desbloquear una específica.";

                    case 24:
                        return "Primeros pasos";
                    case 25:
                        return "Bienvenido a tu tienda de mascotas! Para mejorar tu tienda de mascotas y tu rango, construiye una tienda de peces mediante la selección de la ranura de la gran construcción en la parte superior!";

                    case 26:
                        return "Tienda";
                    case 27:
                        return "Desarrolla una tienda de pescado para conseguir los peces más exóticos! Seleccione una habitación disponible para comprarlo.\n\nSugerencia: Obtener los peces más exóticos para conseguir algo más de tiempo durante el mini juego.";

                    case 28:
                        return "Aquí se puede ampliar la variedad de sus perros! Sugerencia: los perros más frías aumentan la posibilidad de obtener mayores bromistas en el mini-juego!";
                    case 29:
                        return "Añadir nuevos tipos de gatos lindos para hacer que su tienda de animales más atractivos para la población Sugerencia: los gatos mas lindo para aumentar la posibilidad de obtener más joyas de la misma naturaleza en el mini juego!";
                    case 30:
                        // This text has no newline at all. After the exclamation mark come 101
                        // no-break spaces, one here and 5 × 20 in the lines below, then one
                        // ordinary space before the tip. U+00A0 differs from ' ', so a wrapper
                        // that breaks only at ' ' sees the last word of the first sentence plus
                        // all 101 no-break spaces as one word. The only break point before the tip
                        // is the ordinary space that precedes it.
                        return "Aumentar los ingresos de su tienda de mascotas mediante la mejora de su departamento de pequeña mascota!\u00a0"
                                //20 non-breaking spaces each
                                + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"
                                + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"
                                + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"
                                + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"
                                + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"
                                + " Consejo: El departamento pequeño animal le da puntos extra en el ranking mundial!";

                    case 31:
                        return "Tienda de Peces";
                    case 32:
                        return "Casa de Perros";
                    case 33:
                        return "Cesta de Gato";
                    case 34:
                        return "Pequeños mascotas";
                    case 35:
                        return "Mini Juego";
                    case 36:
                        return "Cambiar todo joyas para formar una línea de al menos 3 del mismo tipo. Usted puede revisar las joyas restantes necesarios en la barra superior.";
                    case 37:
                        return "Cambiar todo joyas para formar una línea de al menos 3 del mismo tipo. Si el tiempo se agote, perderá una vida, pero no te preocupes, aunque como siempre se puede obtener más vidas!";

                    case 38:
                        return "Bienvenido a tu tienda de mascotas!";
                    case 39:
                        return "Volumen";
                    case 40:
                        return "En la parte superior se puede ver su posición en todo el mundo. Amplíe su tienda de mascotas para subir el ranking y tratar de convertirse en Nr.1!";
                    case 41:
                        return "Salir de la ciudad";
                    case 42:
                        return "Salir al menú principal";
                    case 43:
                        return "Salir de la tienda de mascotas";
                    case 44:
                        return "Salir del juego?";
                    case 45:
                        return "Si sales del mini juego perderás una vida y pierdes tu pogreso!\n\nSalir del juego?";
                    case 46:
                        return "Uh oh, tEl tiempo terminó, has perdido!";
                    case 47:
                        return "Logrado! Todas las joyas necesarias recogido!";
                    case 48:
                        return "Colectado:";
                    case 49:
                        return "Mando";
                    case 50:
                        // The three pieces join with only a trailing space in each, so the
                        // controls text is one paragraph.
                        return "Si su dispositivo es táctil, por favor utilice la pantalla para el uso del juego. "
                                + "De lo contrario utilice las teclas 2, 4, 6 y 8 para la navegación y la tecla 5 para aceptar. "
                                + "El Joystick puede ser también utilizado.";
                    case 52:
                        return "Alistate para construir la tienda de mascotas más grande del mundo y compite con jugadores de todo el mundo!";
                    case 53:
                        return "¡Enhorabuena!\n\nHas desarrollado tu propia tienda de mascotas completamente y eres el número uno. Fantastico!";
                    case 54:
                        return "Aquí usted puede guardar sus joyas de la tienda de mascotas para la construcción de nuevas habitaciones. Cambiar todo joyas para formar una línea de al menos 3 del mismo tipo. "
                                + "Usted puede revisar las joyas restantes necesarios en la barra superior. Si el tiempo se agote, perderá una vida, pero no te preocupes, aunque como siempre se puede obtener más vidas!"
                                + " Esto es lo que tiene que hacer para construir su primera sala:";
                    case 55:
                        return "Aquí usted puede guardar sus joyas de la tienda de animales para la construcción de nuevas habitaciones. Cambiar todo joyas para formar una línea de al menos 3 del mismo tipo. "
                                + "Usted puede revisar las joyas restantes necesarios en la barra superior. Esto es lo que tiene que hacer para construir su primera sala:";

                    case 56:
                        return "parcela";
                    case 57:
                        return "lugar de construccion";

                    /*
                     * Rooms
                     */
                    case 58:
                        // Ids 58 and 59 use English words in this table, so these two room names
                        // look the same in Spanish and English.
                        return "Goldfish Bowl";
                    case 59:
                        return "Goldfish Aquarium";
                    case 60:
                        return "granja de peces";
                    case 61:
                        return "ligera granja de peces";
                    case 62:
                        return "Estanque";
                    case 63:
                        return "Gran estanque";
                    case 64:
                        return "Fantastica primavera";
                    case 65:
                        return "barbechos";
                    case 66:
                        return "renovacion";
                    case 67:
                        return "Caja de perro";
                    case 68:
                        return "Zona de perro";
                    case 69:
                        return "Refugio de perro";
                    case 70:
                        return "Guarderia de perro";
                    case 71:
                        return "Estacion de Cria";
                    case 72:
                        return "Palacio de perro";
                    case 73:
                        return "Apartamentos de perro";
                    case 74:
                        return "Preciosas tierras de construccion";
                    case 75:
                        return "Saco de cemento";
                    case 76:
                        return "pequeña caja de gato";
                    case 77:
                        return "Caja de gato";
                    case 78:
                        return "Cuarto de gato";
                    case 79:
                        return "Familia de Gato";
                    case 80:
                        return "Parque de gatos";
                    case 81:
                        return "Desva de gato";
                    case 82:
                        return "Royal suite de Gato";
                    case 83:
                        return "escombro";
                    case 84:
                        return "Instrumentos";
                    case 85:
                        return "Efectivo de escritorio";
                    case 86:
                        return "Comienzos de negocios";
                    case 87:
                        return "pequeños negocios";
                    case 88:
                        return "Tienda de mascotas";
                    case 89:
                        return "Tienda moderna";
                    case 90:
                        return "parque de atracciones";
                    case 91:
                        return "Pequeña tienda de mascota";

//dialog messages
                    case 92:
                        // Id 92 in every table starts with the time-out message and a double
                        // newline, then the line with the remaining lives that holds _LIFES_.
                        return "Oh no, el tiempo se acabó, has perdido!\n\nTu tienes _LIFES_ disponibles, no te rindas e intentalo otra vez!";
                    case 93:
                        return "Oh no, ya no tienes vidas disponibles! Pero no te rindas y obtén _LIFES_ vidas más ahora!";
                    case 94:
                        return "Oh no, ya no te quedan vidas disponibles! Pero no te rindas y obten _LIFES_ vidas más por sólo _PRICE_!";
                    case 95:
                        return "Cool, tu tienes _LIFES_ más vidas para seguir contruyendo tu tienda de mascota y llegar a ser el lider del ranking!";
                    case 96:
                        return "SMS enviado";
                    case 97:
                        return "Falla al enviar el SMS";
                    case 98:
                        return "Enviando el sms...";
                    case 99:
                        return "Porfavor confirma presionando \"OK\" que quieres obtener _LIFES_ más vidad para seguir construyendo tu pequeñas tiendas de mascotas. Trata de llegar al primer puesto del ranking y recarga tus vidas ahora por solo _PRICE_?";
                    case 100:
                        return "Ranking Mundial";
                }
                break;
            // Reached when Game.language is anything other than 0, 2, 5 or 6. For example, with
            // language 3, getString(5) finds no table, drops to the shared switch, finds no match
            // there and returns an empty string, while getString(14) still returns the German
            // name.
            default:
                break;
        }
//language names, the same in every language
        switch (id) {
            // Reached after any miss, for every language value, including values with no table.
            // Ids 12 to 19 appear in no per-language table, so these cases serve every language.
            // With language 5, getString(14) misses in the French switch, breaks out and returns
            // the name here. Adding id 14 to a language table would hide this shared name for that
            // language only. Each name is written in its own language, not in the current one.
            case 12:
                return "English";
            case 13:
                // The list holds eight names for ids 12 to 19, while only four language values
                // have text tables above.
                return "Polski";
            case 14:
                return "Deutsch";
            case 15:
                // This name and the one at id 19 use Cyrillic and Czech letters, which also depend
                // on the source encoding being read correctly.
                return "Русский";
            case 16:
                return "Italiano";
            case 17:
                return "Francais";
            case 18:
                return "Español";
            case 19:
                return "Čeština";
        }
        // Every lookup that matched nothing ends here: a negative id, id 51 or id 101 in any
        // language, or id 5 under a language value with no table. The result is an empty string,
        // never null, so callers can use it directly and detect a miss with isEmpty().
        return "";
    }
}
