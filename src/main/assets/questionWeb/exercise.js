// Shared by the question pages. The app fills a page through setContent / showResult /
// showChoice / showVideo, and the page answers through the "android" bridge the WebView adds
// (each page calls only the bridge methods its screen has).
var answered = false;
var chosen = '';

function render(question, options, explain) {
    document.getElementById('question').innerHTML = question;
    var list = document.getElementById('options');
    list.innerHTML = '';
    var letters = ['A', 'B', 'C', 'D'];
    for (var i = 0; i < letters.length; i++) {
        if (!options[i]) continue;
        var item = document.createElement('li');
        item.id = 'option' + letters[i];
        item.innerHTML = '<b>' + letters[i] + '.</b> ' + options[i];
        item.onclick = (function (letter) {
            return function () { choose(letter); };
        })(letters[i]);
        list.appendChild(item);
    }
    var explainBox = document.getElementById('explain');
    explainBox.innerHTML = explain || '';
    explainBox.style.display = 'none';
    answered = false;
    chosen = '';
    window.scrollTo(0, 0);
    if (window.android && android.paintComplete) android.paintComplete();
}

function mark(letters, cls) {
    for (var i = 0; i < (letters || '').length; i++) {
        var item = document.getElementById('option' + letters.charAt(i).toUpperCase());
        if (item) item.className = cls;
    }
}

function clearMarks() {
    var items = document.getElementById('options').children;
    for (var i = 0; i < items.length; i++) items[i].className = '';
}

// A tap on an option: marked as chosen and reported; it can be changed until the result shows.
function choose(letter) {
    if (answered) return;
    clearMarks();
    chosen = letter;
    mark(letter, 'chosen');
    if (window.android && android.confirmClick) android.confirmClick(letter);
}

function showChoice(choice) {
    chosen = choice;
    clearMarks();
    mark(choice, 'chosen');
}

// The right answer in green, the user's own choice (when different; by default the one tapped)
// in red, then the explanation. The daily exercise also gives the time the answer took.
function showResult(answer, choice, time) {
    var mine = choice || chosen;
    answered = true;
    clearMarks();
    if (mine && mine !== 'null') mark(mine, 'wrong');
    mark(answer, 'right');
    document.getElementById('explain').style.display = 'block';
}

function bridge(name) {
    if (window.android && android[name]) android[name]();
}
